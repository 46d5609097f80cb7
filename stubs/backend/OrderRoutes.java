/*
 * Backend stand-in: the paths of one area of the app (see Backend).
 */
package backend;

class OrderRoutes {

    static void register(Backend backend) {
    }
}
