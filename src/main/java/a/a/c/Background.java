/*
 * Runs each task on its own daemon thread, which never blocks JVM exit.
 */
package a.a.c;

public class Background {

    public static void run(Runnable task) {
        Thread t = new Thread(task);
        t.setDaemon(true);
        t.start();
    }
}
