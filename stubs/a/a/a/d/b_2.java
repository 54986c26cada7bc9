/*
 * Stand-in for the RAR error that the app names a.a.a.d.b_2 (junrar's RarException): a checked exception.
 */
package a.a.a.d;

public class b_2 extends Exception {
}
