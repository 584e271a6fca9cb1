package garteto.resources

/** Where an effect's resources come from. */
interface ResourceSource
