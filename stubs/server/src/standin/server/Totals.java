/*
 * Stand-in back end, part of stubs/server: the sums that the back end's reports are made of,
 * computed from the seed records of one or more store days.
 */
package standin.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

class Totals {
    double gross, discounts, voids, refunds, labor, laborMinutes, salesTax, specialTax, liquorTax;
    int checks, clockedIn;
    final Map<String, Double> payments = new LinkedHashMap<>();
    final Map<String, Double> departments = new TreeMap<>();
    final Map<Integer, Double> hours = new TreeMap<>();
    final Map<String, Double> laborByJob = new TreeMap<>();
    final Map<String, Double> laborByDepartment = new TreeMap<>();
    /** Per menu item: quantity sold and its sales. */
    final Map<String, double[]> items = new TreeMap<>();

    static Totals of(Seed seed, Collection<Seed.Day> days) {
        Totals t = new Totals();
        for (Seed.Day day : days) {
            double[] checkDiscounts = new double[day.checks.size()];
            for (Seed.Discount d : day.discounts) {
                checkDiscounts[d.check] += d.amount;
                t.discounts += d.amount;
            }
            for (int c = 0; c < day.checks.size(); c++) {
                Seed.Check check = day.checks.get(c);
                double sales = 0, bar = 0;
                for (java.util.List<String> line : check.items) {
                    Seed.MenuItem item = seed.menuItem(line.get(0));
                    int quantity = Integer.parseInt(line.get(1));
                    double amount = quantity * item.price;
                    sales += amount;
                    if (item.department.equals("Bar")) {
                        bar += amount;
                    }
                    t.departments.merge(item.department, amount, Double::sum);
                    double[] sold = t.items.computeIfAbsent(item.item, k -> new double[2]);
                    sold[0] += quantity;
                    sold[1] += amount;
                }
                double salesTax = (sales - bar) * seed.taxRates.get("sales");
                double liquorTax = bar * seed.taxRates.get("liquor");
                double specialTax = sales * seed.taxRates.get("special");
                t.gross += sales;
                t.salesTax += salesTax;
                t.liquorTax += liquorTax;
                t.specialTax += specialTax;
                t.checks++;
                t.hours.merge(check.hour, sales, Double::sum);
                t.payments.merge(check.payment, sales + salesTax + liquorTax + specialTax - checkDiscounts[c], Double::sum);
            }
            for (Seed.Void v : day.voids) {
                t.voids += v.quantity * seed.menuItem(v.item).price;
            }
            for (double refund : day.refunds) {
                t.refunds += refund;
            }
            for (Seed.Shift shift : day.shifts) {
                double pay = shift.minutes() / 60.0 * shift.rate;
                t.labor += pay;
                t.laborMinutes += shift.minutes();
                t.laborByJob.merge(shift.jobTitle, pay, Double::sum);
                t.laborByDepartment.merge(shift.department, pay, Double::sum);
                if (shift.timeOut == null) {
                    t.clockedIn++;
                }
            }
        }
        return t;
    }

    double net() {
        return gross - discounts - refunds;
    }

    double average() {
        return checks == 0 ? 0 : net() / checks;
    }
}
