package stub.server;

/** Companies and their records, trades, map places, phone numbers, gongxu, data packages, business labels, exports. */
final class BusinessRoutes {

    private BusinessRoutes() {
    }

    static void register(StubServer server) {
    }
}
