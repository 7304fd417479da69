package a.a.c;

public class a_2 {

    public static void a(Runnable task) {
        Thread t = new Thread(task);
        t.setDaemon(true);
        t.start();
    }
}
