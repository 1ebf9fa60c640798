/*
 * Stand-in for the payment (billing) service that takes the health-check package payments. It is
 * not a payment service and takes no money: every charge is answered unpaid ("failure") with a
 * fresh transaction id.
 */
package billing;

import java.util.UUID;

public class BillingService {

    static BillingService service = new BillingService();

    public static BillingService getInstance() {
        return service;
    }

    /**
     * Answers {transaction id, status}; the status is "failure" here.
     */
    public String[] charge(String package_name, String amount) {
        return new String[]{"TXN" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(), "failure"};
    }
}
