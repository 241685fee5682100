/*
 * Models a closed two-way result: constraints either hold, shown by the shared ConstraintsMet
 * instance, or fail with an int reason carried by ConstraintsNotMet.
 */
package app.constraints;

public abstract class ConstraintState {
    /**
     * Private, so only the nested classes can extend it and no other subtype can exist.
     */
    private ConstraintState() {
    }

    public final static class ConstraintsNotMet extends ConstraintState {
        private final int reason;

        public ConstraintsNotMet(int reason) {
            this.reason = reason;
        }

        public final int getReason() {
            return reason;
        }
        @Override
        public boolean equals(Object other) {
            // Value equality on reason alone. hashCode returns that same int, so equal objects
            // hash alike.
            if (this != other) {
                if (!(other instanceof ConstraintsNotMet)) {
                    return false;
                } else {
                    ConstraintsNotMet that = (ConstraintsNotMet)other;
                    return this.reason == that.reason;
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.reason;
        }
        @Override
        public  String toString() {
            return "ConstraintsNotMet(reason=" + this.reason + ")";
        }
    }

    public final static class ConstraintsMet extends ConstraintState {
        /**
         * The sole instance, since the constructor is private. It keeps Object's identity
         * equality.
         */
        public static final ConstraintsMet INSTANCE = new ConstraintsMet();

        private ConstraintsMet() {
        }
    }
}
