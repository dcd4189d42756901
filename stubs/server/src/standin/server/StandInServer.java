/*
 * Stand-in back end, part of stubs/server: a small working replacement for the restaurant group's
 * back end, which cannot be had here. It answers every call of the app's ApiInterface, at its paths
 * and with the JSON field names of the app's com.tornelix.data classes, computing each answer from
 * seed.json and the request's values. It listens on the port of the setting tornelix.server.port
 * (default 8080); tests start it in-process on a free port.
 */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {
    public static final String PORT_SETTING = "tornelix.server.port";
    private static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter REPORT_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter CLOSE_OUT_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.US);

    private final Seed seed = Seed.load();
    private final Gson gson = new Gson();
    private final Map<String, Seed.Alert> alerts = new HashMap<>();

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(System.getProperty(PORT_SETTING, "8080")));
        System.out.println("Stand-in back end listening on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts a back end on this machine's loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        StandInServer backEnd = new StandInServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", backEnd::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), form);
        } catch (DateTimeParseException e) {
            answer = failure("Invalid date: " + e.getParsedString());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> form) {
        if (path.equals("/api/customer")) {
            for (Seed.Customer customer : seed.customers) {
                if (customer.key.equals(form.get("customerKey")) || customer.customerId.equals(form.get("customerKey"))) {
                    return ok("Customer found").with("customerID", customer.customerId);
                }
            }
            return failure("Invalid customer key");
        }
        String customerId = form.get("customerKey");
        if (seed.customers.stream().noneMatch(c -> c.customerId.equals(customerId))) {
            return failure("Unknown customer");
        }
        LocalDate today = LocalDate.now();
        switch (path) {
            case "/api/login":
                return login(customerId, form);
            case "/api/forgotPassword":
                return forgotPassword(customerId, form.get("email"));
            case "/api/logout":
                return logout(customerId, form.get("userName"));
            case "/api/stores":
                return stores(user(customerId, form.get("userId")));
            case "/api/salesByDate":
                return salesByDate(customerId, form);
            case "/reports/day":
                return comparison(customerId, date(form.get("date1")), date(form.get("date1")),
                        date(form.get("date2")), date(form.get("date2")));
            case "/reports/dateRange":
                return comparison(customerId, date(form.get("startDate1")), date(form.get("endDate1")),
                        date(form.get("startDate2")), date(form.get("endDate2")));
            case "/reports/ytd":
                LocalDate yearAgo = today.minusYears(1);
                return comparison(customerId, yearAgo.withDayOfYear(1), yearAgo, today.withDayOfYear(1), today);
        }
        Seed.Store store = store(customerId, form.get("location"));
        if (store == null) {
            return failure("Unknown store");
        }
        switch (path) {
            case "/api/dashboard":
                return dashboard(store, date(form.get("date")));
            case "/api/hourSales":
                return hourSales(Totals.of(seed, days(store, today, today)));
            case "/api/departmentSales":
                return departmentSales(Totals.of(seed, days(store, today, today)));
            case "/api/laborDollars":
                return laborDollars(store, date(form.get("date")));
            case "/api/employees":
                return employees(store, date(form.get("date")));
            case "/api/discounts":
                return discounts(store, today);
            case "/api/voids":
                return voids(store, today);
            case "/api/alert":
                return alert(store, form);
            case "/api/closeOut":
                return closeOut(store, date(form.get("fromDate")), date(form.get("toDate")));
            case "/api/daySummary":
                return daySummary(store, date(form.get("date")));
            default:
                return null;
        }
    }

    private Json login(String customerId, Map<String, String> form) {
        for (Seed.User user : seed.users) {
            if (user.customerId.equals(customerId) && user.userName.equals(form.get("userName"))
                    && user.password.equals(form.get("password"))) {
                user.deviceToken = form.get("deviceToken");
                user.deviceType = form.get("deviceType");
                return ok("Login successful").with("result", userJson(user));
            }
        }
        return failure("Invalid user name or password");
    }

    private Json forgotPassword(String customerId, String email) {
        for (Seed.User user : seed.users) {
            if (user.customerId.equals(customerId) && user.email.equalsIgnoreCase(email)) {
                return ok("A password reset link was sent to " + user.email);
            }
        }
        return failure("No user with this e-mail");
    }

    private Json logout(String customerId, String userName) {
        for (Seed.User user : seed.users) {
            if (user.customerId.equals(customerId) && user.userName.equals(userName)) {
                user.deviceToken = null;
                return ok("Logged out").with("result", userJson(user));
            }
        }
        return failure("Unknown user");
    }

    private Json stores(Seed.User user) {
        if (user == null) {
            return failure("Unknown user");
        }
        List<Json> result = new ArrayList<>();
        for (String id : user.stores) {
            result.add(new Json().with("id", id).with("userId", user.userId).with("locationName", store(id).locationName));
        }
        return ok("Stores").with("result", result);
    }

    private Json salesByDate(String customerId, Map<String, String> form) {
        Seed.User user = user(customerId, form.get("userId"));
        if (user == null) {
            return failure("Unknown user");
        }
        LocalDate date = date(form.get("date"));
        List<Json> result = new ArrayList<>();
        double all = 0;
        for (String id : user.stores) {
            Seed.Store store = store(id);
            Totals t = Totals.of(seed, days(store, date, date));
            all += t.net();
            result.add(new Json().with("location", store.locationName).with("date", date.toString())
                    .with("netSales", round(t.net())).with("void", round(t.voids))
                    .with("discounts", round(t.discounts)).with("refunds", round(t.refunds)));
        }
        return ok("Sales").with("allNetSales", round(all)).with("result", result);
    }

    private Json dashboard(Seed.Store store, LocalDate date) {
        Totals t = Totals.of(seed, days(store, date, date));
        Json result = new Json().with("netSales", round(t.net())).with("laborDollars", round(t.labor))
                .with("laborPercentage", round(t.net() == 0 ? 0 : t.labor / t.net() * 100))
                .with("discounts", round(t.discounts)).with("voids", round(t.voids))
                .with("employeeClockedIn", t.clockedIn).with("transationAverage", round(t.average()));
        List<Map.Entry<String, double[]>> items = new ArrayList<>(t.items.entrySet());
        items.sort(Comparator.comparingDouble(e -> -e.getValue()[0]));
        List<Json> top = new ArrayList<>();
        List<Json> bottom = new ArrayList<>();
        for (int i = 0; i < Math.min(10, items.size()); i++) {
            top.add(itemJson(store, items.get(i)));
            bottom.add(itemJson(store, items.get(items.size() - 1 - i)));
        }
        return ok("Dashboard").with("result", result).with("topTenRecords", top).with("bottomTenRecords", bottom);
    }

    private Json hourSales(Totals t) {
        List<Json> result = new ArrayList<>();
        t.hours.forEach((hour, amount) -> result.add(new Json().with("hour", hour).with("amount", round(amount))));
        return ok("Sales by hour").with("total", round(t.gross)).with("result", result);
    }

    private Json departmentSales(Totals t) {
        List<Json> result = new ArrayList<>();
        t.departments.forEach((department, sales) -> result.add(new Json().with("department", department).with("sales", round(sales))));
        return ok("Sales by department").with("totalSales", round(t.gross)).with("result", result);
    }

    private Json laborDollars(Seed.Store store, LocalDate date) {
        Totals t = Totals.of(seed, days(store, date, date));
        List<Json> result = new ArrayList<>();
        t.laborByDepartment.forEach((department, dollars) -> result.add(new Json().with("department", department)
                .with("dollarsSpent", round(dollars)).with("date", date.toString()).with("location", store.locationName)));
        return ok("Labor dollars").with("totalDollarsSpent", round(t.labor)).with("result", result);
    }

    private Json employees(Seed.Store store, LocalDate date) {
        List<Json> in = new ArrayList<>();
        List<Json> out = new ArrayList<>();
        for (Seed.Day day : days(store, date, date)) {
            for (Seed.Shift shift : day.shifts) {
                Json row = new Json().with("employeeName", shift.employee).with("shiftDate", date.toString())
                        .with("departmentName", shift.department).with("timeIn", shift.timeIn);
                if (shift.timeOut == null) {
                    in.add(row);
                }
                out.add(new Json().with(row).with("timeOut", shift.timeOut == null ? "" : shift.timeOut)
                        .with("hoursWorked", shift.timeOut == null ? "-"
                                : String.format(Locale.US, "%02d:%02d:00:000", shift.minutes() / 60, shift.minutes() % 60)));
            }
        }
        return ok(out.isEmpty() ? "No shifts on " + date : "Shifts").with("employeeClockedIn", in).with("employeeClockedOut", out);
    }

    private Json discounts(Seed.Store store, LocalDate date) {
        List<Json> result = new ArrayList<>();
        double total = 0;
        for (Seed.Day day : days(store, date, date)) {
            for (int i = 0; i < day.discounts.size(); i++) {
                Seed.Discount d = day.discounts.get(i);
                total += d.amount;
                result.add(new Json().with("id", store.id + "-D" + i).with("location", store.locationName)
                        .with("checkDate", date.toString()).with("checkNumber", String.valueOf(d.check + 1)).with("quantity", "1")
                        .with("discountName", d.name).with("discount", d.amount)
                        .with("employeeName", d.employee).with("managerName", d.manager));
            }
        }
        return ok("Discounts").with("totalDiscount", round(total)).with("result", result);
    }

    private Json voids(Seed.Store store, LocalDate date) {
        List<Json> result = new ArrayList<>();
        double amount = 0;
        int count = 0;
        for (Seed.Day day : days(store, date, date)) {
            for (int i = 0; i < day.voids.size(); i++) {
                Seed.Void v = day.voids.get(i);
                double voidAmount = v.quantity * seed.menuItem(v.item).price;
                amount += voidAmount;
                count += v.quantity;
                result.add(new Json().with("id", store.id + "-V" + i).with("checkDate", date.toString())
                        .with("voidedBy", v.voidedBy).with("voidReason", v.reason).with("voided", v.quantity)
                        .with("voidTime", v.time).with("menuItems", v.item).with("managerName", v.manager)
                        .with("location", store.locationName).with("voidAmount", round(voidAmount)));
            }
        }
        return ok("Voids").with("totalVoided", count).with("totalAmount", round(amount)).with("result", result);
    }

    private Json alert(Seed.Store store, Map<String, String> form) {
        Seed.Alert alert = new Seed.Alert();
        alert.userId = form.get("userId");
        alert.locationName = store.locationName;
        alert.voided = form.get("void");
        alert.discount = form.get("discount");
        alert.closeOut = Boolean.parseBoolean(form.get("closeOut"));
        alert.batchSettle = Boolean.parseBoolean(form.get("batchSettle"));
        alerts.put(alert.userId + "|" + alert.locationName, alert);
        return ok("Alert settings saved").with("result", new Json().with("id", alert.userId + "-" + store.id)
                .with("userId", alert.userId).with("void", alert.voided).with("discount", alert.discount)
                .with("closeOut", String.valueOf(alert.closeOut)).with("batchSettle", String.valueOf(alert.batchSettle))
                .with("locationName", alert.locationName));
    }

    private Json closeOut(Seed.Store store, LocalDate from, LocalDate to) {
        List<Json> result = new ArrayList<>();
        for (LocalDate date = from; !date.isAfter(to); date = date.plusDays(1)) {
            Totals t = Totals.of(seed, days(store, date, date));
            result.add(new Json().with("date", date.format(CLOSE_OUT_DATE)).with("netSales", round(t.net()))
                    .with("refunds", round(t.refunds)).with("discounts", round(t.discounts)).with("voids", round(t.voids)));
        }
        return ok("Close out").with("closeOutReport", result);
    }

    private Json daySummary(Seed.Store store, LocalDate date) {
        Totals t = Totals.of(seed, days(store, date, date));
        Json summary = new Json().with("netSales", round(t.net())).with("grossSales", round(t.gross))
                .with("salesTax", round(t.salesTax)).with("specialTax", round(t.specialTax)).with("liquorTax", round(t.liquorTax))
                .with("discounts", round(t.discounts)).with("voids", round(t.voids)).with("currentDate", date.toString());
        String[][] payments = {{"Cash", "cashCollected"}, {"Visa", "visa"}, {"MasterCard", "masterCard"}, {"Amex", "amex"},
                {"Discover", "discover"}, {"Gift Certificate", "giftCertificates"}, {"House Account", "houseAccount"}};
        double collected = 0;
        for (String[] payment : payments) {
            double amount = t.payments.getOrDefault(payment[0], 0.0);
            collected += amount;
            summary.with(payment[1], round(amount));
        }
        summary.with("totalPaymentCollected", round(collected));
        List<Json> labor = new ArrayList<>();
        t.laborByJob.forEach((job, dollars) -> labor.add(new Json().with("location", store.locationName).with("jobTitle", job)
                .with("dollars", round(dollars)).with("percentage", round(dollars / t.labor * 100))));
        List<Json> departments = new ArrayList<>();
        t.departments.forEach((department, sales) -> departments.add(new Json().with("department", department)
                .with("sales", round(sales)).with("location", store.locationName)));
        return ok("Day summary").with("closeOutReport", summary).with("labor", labor).with("departmentsSales", departments)
                .with("totalDollars", round(t.labor)).with("totalDepartmentSales", round(t.gross))
                .with("totalHours", round(t.laborMinutes / 60));
    }

    /** Two entries for all the customer's stores: the first span, then the one compared with it. */
    private Json comparison(String customerId, LocalDate from1, LocalDate to1, LocalDate from2, LocalDate to2) {
        List<Json> result = new ArrayList<>();
        LocalDate[][] spans = {{from1, to1}, {from2, to2}};
        for (LocalDate[] span : spans) {
            List<Seed.Day> days = new ArrayList<>();
            for (Seed.Store store : seed.stores) {
                if (store.customerId.equals(customerId)) {
                    days.addAll(days(store, span[0], span[1]));
                }
            }
            Totals t = Totals.of(seed, days);
            String range = span[0].format(REPORT_DATE) + (span[0].equals(span[1]) ? "" : " to " + span[1].format(REPORT_DATE));
            result.add(new Json().with("range", range).with("netSales", round(t.net())).with("total", t.checks)
                    .with("average", round(t.average())).with("laborDollars", round(t.labor)));
        }
        return ok("Comparison").with("closeOutReport", result);
    }

    private List<Seed.Day> days(Seed.Store store, LocalDate from, LocalDate to) {
        List<Seed.Day> result = new ArrayList<>();
        for (Seed.Day day : seed.days) {
            if (day.store.equals(store.id) && !day.date().isBefore(from) && !day.date().isAfter(to)) {
                result.add(day);
            }
        }
        return result;
    }

    private Seed.User user(String customerId, String userId) {
        for (Seed.User user : seed.users) {
            if (user.customerId.equals(customerId) && user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private Seed.Store store(String id) {
        for (Seed.Store store : seed.stores) {
            if (store.id.equals(id)) {
                return store;
            }
        }
        return null;
    }

    private Seed.Store store(String customerId, String locationName) {
        for (Seed.Store store : seed.stores) {
            if (store.customerId.equals(customerId) && store.locationName.equals(locationName)) {
                return store;
            }
        }
        return null;
    }

    private static LocalDate date(String text) {
        if (text == null) {
            throw new DateTimeParseException("no date", "", 0);
        }
        try {
            return LocalDate.parse(text, ISO_DATE);
        } catch (DateTimeParseException e) {
            return LocalDate.parse(text, REPORT_DATE);
        }
    }

    private static Json userJson(Seed.User user) {
        return new Json().with("userId", user.userId).with("userName", user.userName).with("userAccount", user.customerId)
                .with("eMail", user.email).with("deviceType", user.deviceType).with("deviceToken", user.deviceToken);
    }

    private static Json itemJson(Seed.Store store, Map.Entry<String, double[]> item) {
        return new Json().with("location", store.locationName).with("menuItem", item.getKey())
                .with("quantity", item.getValue()[0]).with("price", round(item.getValue()[1]));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Json ok(String message) {
        return new Json().with("status", true).with("message", message);
    }

    private static Json failure(String message) {
        return new Json().with("status", false).with("message", message);
    }

    /** A JSON object built field by field. */
    private static class Json extends LinkedHashMap<String, Object> {
        Json with(String key, Object value) {
            put(key, value);
            return this;
        }

        Json with(Map<String, Object> fields) {
            putAll(fields);
            return this;
        }
    }
}
