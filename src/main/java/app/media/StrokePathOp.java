/*
 * Strokes one path using a stroke-style Paint held in DrawState and reused across stroke
 * operations. draw compares each setting (shadow, alpha, shader, width, miter, cap, join, dash
 * effect) with the previous stroke in state.lastStroke and writes only those that differ. It then
 * records itself and draws a geometry path through state.pathOf, or lets a PathDrawable render.
 * requiresLayer reports whether an offscreen layer is needed, and equals and hashCode cover all
 * ten fields.
 */
package app.media;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class StrokePathOp extends PaintOp implements LayerAware {
	public final PathSource shape;
	public final PaintSource shader;
	public final int alpha;
	public final ShadowParams shadow;
	public final float strokeWidth;
	public final int strokeCap;
	public final int strokeJoin;
	public final float strokeMiter;
	public final float[] dashArray;
	public final float dashPhase;

	private static short[] encodedStrings = {24440, 24419, 24442, 24442, 24374, 24437, 24439, 24440, 24440, 24441,
			24418, 24374, 24436, 24435, 24374, 24437, 24439, 24421, 24418, 24374, 24418, 24441, 24374, 24440, 24441,
			24440, 24379, 24440, 24419, 24442, 24442, 24374, 24418, 24431, 24422, 24435, 24374, 24437, 24441, 24443,
			24376, 24432, 24439, 24437, 24435, 24436, 24441, 24441, 24445, 24376, 24422, 24420, 24447, 24443, 24447,
			24418, 24447, 24416, 24435, 24376, 24437, 24439, 24440, 24416, 24439, 24421, 24376, 24443, 24441, 24434,
			24435, 24442, 24376, 24405, 24439, 24440, 24416, 24439, 24421, 24389, 24418, 24420, 24441, 24445, 24435};

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	/**
	 * dashArray is kept as passed, without a copy, so equals and hashCode read its current
	 * contents.
	 */
	public StrokePathOp(PaintSource shader, ShadowParams shadow, PathSource shape, float[] dashArray, float strokeWidth, float strokeMiter, float dashPhase, int alpha, int strokeCap, int strokeJoin) {
		super();
		this.shape = shape;
		this.shader = shader;
		this.alpha = alpha;
		this.shadow = shadow;
		this.strokeWidth = strokeWidth;
		this.strokeCap = strokeCap;
		this.strokeJoin = strokeJoin;
		this.strokeMiter = strokeMiter;
		this.dashArray = dashArray;
		this.dashPhase = dashPhase;
	}

	@Override
	public void draw(Canvas canvas, DrawState state) {
		// state must be non-null; it owns the stroke paint and the last stroke, which are separate
		// from the fill paint.
		Checks.checkParamNotNull(state, 1);
		Paint paint = state.strokePaint;
		if (paint == null) {
			// Flag 7 is anti-alias, bitmap filtering and dither; the STROKE style is set once here
			// and never changed by draw.
			paint = new Paint(7);
			paint.setStyle(Paint.Style.STROKE);
			state.strokePaint = paint;
		}

		ShadowParams shadow = this.shadow;
		StrokePathOp lastStroke = state.lastStroke;
		float[] noDashes = null;
		// Each setting below is skipped when it equals the previous stroke's, which relies on
		// nothing else altering this paint between strokes.
		if (!Checks.areEqual(shadow, lastStroke != null ? lastStroke.shadow : null)) {
			if (shadow != null) {
				paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
			} else {
				paint.clearShadowLayer();
			}
		}

		int alpha = this.alpha;
		lastStroke = state.lastStroke;
		if (lastStroke == null || alpha != lastStroke.alpha) {
			StrokeUtils.setAlpha(alpha, paint);
		}

		PaintSource shader = this.shader;
		lastStroke = state.lastStroke;
		if (!Checks.areEqual(shader, lastStroke != null ? lastStroke.shader : null)) {
			if (shader instanceof SolidColor) {
				if (paint.getShader() != null) {
					paint.setShader(null);
				}

				int currentColor = paint.getColor();
				int color = ((SolidColor) shader).color;
				if (currentColor != color) {
					paint.setColor(color);
				}
			} else {
				if (!(shader instanceof ShaderPaint)) {
					throw ErrorFactory.noWhenBranchMatched();
				}

				paint.setShader(((ShaderPaint) shader).shaderSource.createShader());
			}
		}

		float width = this.strokeWidth;
		lastStroke = state.lastStroke;
		float lastWidth;
		// Float.valueOf never yields null, so the width is written when there is no previous
		// stroke or the width changed, and even then only if the paint's width differs. For
		// example, previous 2.0, new 3.0 and paint 2.0 gives setStrokeWidth(3.0).
		if ((lastStroke == null || Float.valueOf(lastWidth = lastStroke.strokeWidth) == null || width != lastWidth) && paint.getStrokeWidth() != width) {
			paint.setStrokeWidth(width);
		}

		float miter = this.strokeMiter;
		lastStroke = state.lastStroke;
		float lastMiter;
		if ((lastStroke == null || Float.valueOf(lastMiter = lastStroke.strokeMiter) == null || miter != lastMiter) && paint.getStrokeMiter() != miter) {
			paint.setStrokeMiter(miter);
		}

		int capValue = this.strokeCap;
		lastStroke = state.lastStroke;
		if (lastStroke == null || capValue != lastStroke.strokeCap) {
			Paint.Cap cap;
			// Cap code 0 maps to BUTT, 1 maps to ROUND, and any other value, including negatives,
			// maps to SQUARE.
			if (capValue == 0) {
				cap = Paint.Cap.BUTT;
			} else if (capValue == 1) {
				cap = Paint.Cap.ROUND;
			} else {
				cap = Paint.Cap.SQUARE;
			}

			if (paint.getStrokeCap() != cap) {
				paint.setStrokeCap(cap);
			}
		}

		int joinValue = this.strokeJoin;
		lastStroke = state.lastStroke;
		if (lastStroke == null || joinValue != lastStroke.strokeJoin) {
			Paint.Join join;
			// Join code 0 maps to MITER, 1 maps to ROUND, and any other value maps to BEVEL.
			if (joinValue == 0) {
				join = Paint.Join.MITER;
			} else if (joinValue == 1) {
				join = Paint.Join.ROUND;
			} else {
				join = Paint.Join.BEVEL;
			}

			if (paint.getStrokeJoin() != join) {
				paint.setStrokeJoin(join);
			}
		}

		float[] dashArray = this.dashArray;
		dash: {
			// A new DashPathEffect is built unless both the array contents and the phase match the
			// previous stroke; a null array removes any existing effect instead.
			if (dashArray != null) {
				StrokePathOp lastDash = state.lastStroke;
				if (Arrays.equals(dashArray, lastDash != null ? lastDash.dashArray : noDashes)) {
					float phase = this.dashPhase;
					StrokePathOp lastPhaseOp = state.lastStroke;
					if (lastPhaseOp != null) {
						float lastPhase = lastPhaseOp.dashPhase;
						if (Float.valueOf(lastPhase) != null && phase == lastPhase) {
							// Leaving the labelled block keeps the paint's current effect and
							// skips the allocation.
							break dash;
						}
					}
				}

				float phase = this.dashPhase;
				paint.setPathEffect(new DashPathEffect(dashArray, phase));
			} else if (paint.getPathEffect() != null) {
				paint.setPathEffect(null);
			}
		}

		// Recorded before drawing, so the next stroke compares its settings against this op's.
		state.lastStroke = this;
		PathSource shape = this.shape;
		if (shape instanceof PathGeometry) {
			canvas.drawPath(state.pathOf((PathGeometry) shape, null), paint);
		} else {
			if (!(shape instanceof PathDrawable)) {
				throw ErrorFactory.noWhenBranchMatched();
			}

			((PathDrawable) shape).render(canvas, paint);
		}

	}

	/**
	 * Same rule as for fills: false from Android P onward. Earlier versions return true for alpha
	 * 15, 16 or 17 or for any shadow, and otherwise only if some element of EmptyLists.INSTANCE
	 * requires a layer.
	 */
	@Override
	public boolean requiresLayer() {
		ShadowParams shadow = this.shadow;
		int alpha = this.alpha;
		EmptyLists layers = EmptyLists.INSTANCE;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			if (alpha != 16 && alpha != 17 && alpha != 15 && shadow == null) {
				if (!((Collection) layers).isEmpty()) {
					Iterator iterator = layers.iterator();
					do {
						if (!iterator.hasNext()) {
							return false;
						}
					} while (!((LayerAware) iterator.next()).requiresLayer());
					return true;
				}

				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			// Requires the exact same runtime class; since this class is final, that admits the
			// same objects an instanceof check would.
			if (Checks.areEqual(this.getClass(), ClassUtils.classOf(other))) {
				Checks.checkNotNullWithMessage(other, decrypt(0, 85, 24342));
				StrokePathOp op = (StrokePathOp) other;
				// Float fields are compared with ==, so 0.0 and -0.0 compare equal while NaN never
				// equals itself.
				if (Checks.areEqual(this.shape, op.shape) && Checks.areEqual(this.shader, op.shader) && this.alpha == op.alpha && Checks.areEqual(this.shadow, op.shadow) && this.strokeWidth == op.strokeWidth && this.strokeCap == op.strokeCap && this.strokeJoin == op.strokeJoin && this.strokeMiter == op.strokeMiter) {
					float[] dashes = this.dashArray;
					float[] otherDashes = op.dashArray;
					// Two null dash arrays match and one null does not; otherwise the contents are
					// compared element by element.
					if (dashes != null) {
						if (otherDashes == null || !Arrays.equals(dashes, otherDashes)) {
							return false;
						}
					} else if (otherDashes != null) {
						return false;
					}

					if (this.dashPhase == op.dashPhase) {
						return true;
					}
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Folds the fields in equals order using times-31 steps; a null dash array adds 0,
		// otherwise Arrays.hashCode of its contents is added.
		int result = HashUtils.seedHash(this.shape);
		int partial = HashUtils.combineFloat(((HashUtils.combineFloat(((HashUtils.combineHash(this.shader, result) + this.alpha) * 31 + HashUtils.hashOrZero(this.shadow)) * 31, this.strokeWidth) + this.strokeCap) * 31 + this.strokeJoin) * 31, this.strokeMiter);
		float[] dashes = this.dashArray;
		return HashUtils.combineFloat((partial + (dashes != null ? Arrays.hashCode(dashes) : 0)) * 31, this.dashPhase);
	}
}
