/*
 * Checks that Random.Default.nextInt does not return one fixed value: ten draws must give at least
 * two different numbers.
 */
package random;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RandomTest {

    @Test
    public void defaultNextIntVaries() {
        Set<Integer> values = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            values.add(Random.Default.nextInt());
        }
        assertTrue(values.size() > 1);
    }
}
