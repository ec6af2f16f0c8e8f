package stub.server;

/** Users, SMS codes, app config, crash reports, VIP, coupons, VIP codes, payment, feedback, friend circle, sharing, uploads. */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer server) {
    }
}
