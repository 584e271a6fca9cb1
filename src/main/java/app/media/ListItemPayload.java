package app.media;

/**
 * One unit of content that a list item carries.
 */
public class ListItemPayload {
}
