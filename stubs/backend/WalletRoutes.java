/*
 * Backend stand-in: the paths of one area of the app (see Backend).
 */
package backend;

class WalletRoutes {

    static void register(Backend backend) {
    }
}
