package billing;

/** Sets the billing stand-in to answer every charge as paid, and back. */
public class PaidBilling {

    public static void install() {
        BillingService.service = new BillingService() {
            @Override
            public String[] charge(String package_name, String amount) {
                return new String[]{super.charge(package_name, amount)[0], "success"};
            }
        };
    }

    public static void restore() {
        BillingService.service = new BillingService();
    }
}
