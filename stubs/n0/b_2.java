// Stand-in for the open-OAID library's callback (n0.b_2): a(oaid) on success, b(error) on failure.
package n0;

public interface b_2 {

    void a(String oaid);

    void b(Exception error);
}
