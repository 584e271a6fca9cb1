package garteto.toolhelper

/** The state of a template tool's controls, as its helper keeps it. */
interface ToolHelperState
