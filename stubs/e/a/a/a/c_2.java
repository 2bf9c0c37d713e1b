package e.a.a.a;

/**
 * Stand-in for Fabric's Logger (not served by any registry): tells whether a level is logged.
 */
public interface c_2 {
    boolean a(String tag, int level);
}
