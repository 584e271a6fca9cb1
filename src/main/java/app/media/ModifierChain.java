package app.media;

/**
 * An ordered chain of modifiers for a composable: then appends another chain after this one.
 * EMPTY (also named INSTANCE and DEFAULT) is the chain with nothing in it.
 */
public interface ModifierChain extends ModifierScope {
    ModifierChain EMPTY = new Empty();
    ModifierChain INSTANCE = EMPTY;
    ModifierChain DEFAULT = EMPTY;

    /** This chain followed by the other. */
    default ModifierChain then(ModifierChain other) {
        return other == EMPTY ? this : new Combined(this, other);
    }

    /** The chain with nothing in it: then gives the other chain itself. */
    final class Empty implements ModifierChain {
        Empty() {
        }

        @Override
        public ModifierChain then(ModifierChain other) {
            return other;
        }

        @Override
        public String toString() {
            return "ModifierChain";
        }
    }

    /** Two chains, the outer applied first. */
    final class Combined implements ModifierChain {
        public final ModifierChain outer;
        public final ModifierChain inner;

        public Combined(ModifierChain outer, ModifierChain inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Combined && this.outer.equals(((Combined) other).outer) && this.inner.equals(((Combined) other).inner);
        }

        @Override
        public int hashCode() {
            return this.outer.hashCode() + 31 * this.inner.hashCode();
        }

        @Override
        public String toString() {
            return "[" + this.outer + ", " + this.inner + "]";
        }
    }
}
