package garteto.crop.result

/**
 * What a tool hands back when it finishes: a [BitmapResult] or an [ErrorResult].
 */
abstract class ToolResult
