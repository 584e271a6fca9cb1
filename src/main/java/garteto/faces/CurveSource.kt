package garteto.faces

/** A face that a tool works on (garteto.curve's) under the name that this package's users import. */
typealias CurveSource = garteto.curve.CurveSource
