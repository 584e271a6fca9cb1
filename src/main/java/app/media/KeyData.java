package app.media;

/**
 * Common base of the key data kept under a key handle (KeyHolder.java KeyMaterial.java
 * KeyMaterialList.java). Each subtype defines its own equals, hashCode and toString.
 */
public abstract class KeyData {
}
