package garteto.aiavatar

/**
 * The dependencies of the AI avatar screens, looked up in their Koin scope.
 */
interface AiAvatarDependencies
