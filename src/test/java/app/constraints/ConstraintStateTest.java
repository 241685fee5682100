/*
 * Checks ConstraintState's value behaviour. Not-met states with the same reason are equal, hash to
 * that reason and print as ConstraintsNotMet(reason=3). Different reasons are unequal. The met
 * state is one shared instance that never equals a not-met state.
 */
package app.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConstraintStateTest {
    @Test
    public void notMetStatesAreEqualByReasonAndMetIsOneInstance() {
        assertEquals(new ConstraintState.ConstraintsNotMet(3), new ConstraintState.ConstraintsNotMet(3));
        assertEquals(3, new ConstraintState.ConstraintsNotMet(3).hashCode());
        assertNotEquals(new ConstraintState.ConstraintsNotMet(3), new ConstraintState.ConstraintsNotMet(4));
        assertNotEquals(new ConstraintState.ConstraintsNotMet(3), ConstraintState.ConstraintsMet.INSTANCE);
        assertEquals("ConstraintsNotMet(reason=3)", new ConstraintState.ConstraintsNotMet(3).toString());
        assertSame(ConstraintState.ConstraintsMet.INSTANCE, ConstraintState.ConstraintsMet.INSTANCE);
    }
}
