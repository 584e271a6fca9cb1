package app.media;

/**
 * The owner of a batch of creation requests: an item group, a slot key and an indexed ref name it.
 */
public class Owner {
}
