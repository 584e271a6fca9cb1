package common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a labelled button runs when it is clicked.
 */
public interface ClickHandler extends Function0<Unit> {
}
