package app.media;

/** A node of a compiled script program, where an interpreted query starts. */
public class ProgramNode {
}
