package unnamed;

/** Library piece: a view animation listener whose callbacks (a end, b cancel, c start) do nothing until a subclass overrides them. */
public class Cv {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
