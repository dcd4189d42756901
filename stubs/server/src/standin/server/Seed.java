/*
 * Stand-in back end, part of stubs/server: the seed data of the restaurant group's back end, which
 * cannot be had here. It is read from seed.json beside the server; its dated records are kept
 * relative to today (days and years ago), so that today, yesterday and the same days a year ago
 * have data whatever day it is run.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Seed {
    List<Customer> customers;
    List<User> users;
    List<Store> stores;
    List<MenuItem> menu;
    Map<String, Double> taxRates;
    List<Day> days;

    static Seed load() {
        try (Reader reader = new InputStreamReader(Seed.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json cannot be read", e);
        }
    }

    static class Customer {
        String key;
        String customerId;
    }

    static class User {
        String userId;
        String userName;
        String password;
        String email;
        String customerId;
        List<String> stores;
        String deviceToken;
        String deviceType;
    }

    static class Store {
        String id;
        String customerId;
        String locationName;
    }

    static class Alert {
        String userId;
        String locationName;
        @SerializedName("void")
        String voided;
        String discount;
        boolean closeOut;
        boolean batchSettle;
    }

    static class MenuItem {
        String item;
        String department;
        double price;
    }

    static class Day {
        String store;
        int yearsAgo;
        int daysAgo;
        List<Check> checks = new ArrayList<>();
        List<Discount> discounts = new ArrayList<>();
        List<Void> voids = new ArrayList<>();
        List<Double> refunds = new ArrayList<>();
        List<Shift> shifts = new ArrayList<>();

        LocalDate date() {
            return LocalDate.now().minusYears(yearsAgo).minusDays(daysAgo);
        }
    }

    static class Check {
        int hour;
        String payment;
        /** Each item is [menu item, quantity]. */
        List<List<String>> items;
    }

    static class Discount {
        int check;
        String name;
        double amount;
        String employee;
        String manager;
    }

    static class Void {
        String item;
        int quantity;
        String reason;
        String voidedBy;
        String manager;
        String time;
    }

    static class Shift {
        String employee;
        String jobTitle;
        String department;
        String timeIn;
        /** Null while the employee is still clocked in. */
        String timeOut;
        double rate;

        /** Minutes worked, or 0 while still clocked in. */
        long minutes() {
            if (timeOut == null) {
                return 0;
            }
            return java.time.Duration.between(LocalTime.parse(timeIn), LocalTime.parse(timeOut)).toMinutes();
        }
    }

    MenuItem menuItem(String name) {
        for (MenuItem item : menu) {
            if (item.item.equals(name)) {
                return item;
            }
        }
        throw new IllegalArgumentException("not on the menu: " + name);
    }
}
