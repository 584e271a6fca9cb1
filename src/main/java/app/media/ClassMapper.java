package app.media;

/**
 * What a MethodBridgeGenerator is given to map the bridged class with; the generator keeps it.
 */
public class ClassMapper {
}
