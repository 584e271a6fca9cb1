package app.media;

/**
 * The props of the context a component is built in, handed on with each resolved state slot.
 */
public class ContextProps {
}
