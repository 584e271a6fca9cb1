package app.media;

/**
 * Base of the boxes that each hold one constant string, given by the subclass when it is built
 * (ConstantBoxM.java ConstantBoxN.java ...).
 */
public abstract class ConstantBox {
    public final String value;

    public ConstantBox(String value) {
        this.value = value;
    }
}
