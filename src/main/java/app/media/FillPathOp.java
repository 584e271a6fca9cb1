/*
 * Fills one path on a Canvas using a Paint held in DrawState and reused across fill operations.
 * draw changes shadow, alpha and shader only when they differ from the previous fill kept in
 * state.lastFill. It then records itself there and either draws a geometry path resolved through
 * state.pathOf or lets a PathDrawable render itself. requiresLayer tells callers whether an
 * offscreen layer is needed, and equals and hashCode cover the same four fields.
 */
package app.media;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import java.util.Collection;
import java.util.Iterator;

public final class FillPathOp extends PaintOp implements LayerAware {
	public final PathSource shape;
	public final PaintSource shader;
	public final int alpha;
	public final ShadowParams shadow;

	private static short[] encodedStrings = {8055, 8021, 8026, 8002, 8021, 8007, 8050, 8029, 8024, 8024, 8837, 8932,
			8840, 8877, 8874, 8865, 8932, 8887, 8876, 8869, 8884, 8865, 8932, 8871, 8869, 8874, 8874, 8875, 8880, 8932,
			8870, 8865, 8932, 8931, 8866, 8877, 8872, 8872, 8865, 8864, 8931, 8938, 8932, 8845, 8867, 8874, 8875, 8886,
			8877, 8874, 8867, 8938};

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	public FillPathOp(PaintSource shader, ShadowParams shadow, PathSource shape, int alpha) {
		super();
		this.shape = shape;
		this.shader = shader;
		this.alpha = alpha;
		this.shadow = shadow;
	}

	@Override
	public void draw(Canvas canvas, DrawState state) {
		// state carries the shared paint and the last fill, so it must be non-null.
		Checks.checkParamNotNull(state, 1);
		Paint paint = state.paint;
		if (paint == null) {
			// Flag 7 combines Paint's anti-alias, bitmap-filter and dither flags; the paint is
			// created once and stored so later fills reuse it.
			paint = new Paint(7);
			PaintSetup.prepareFillPaint(paint);
			state.paint = paint;
		}

		ShadowParams shadow = this.shadow;
		FillPathOp lastFill = state.lastFill;
		ShadowParams lastShadow;
		if (lastFill != null) {
			lastShadow = lastFill.shadow;
		} else {
			lastShadow = null;
		}

		// Comparing against the previous fill rather than the paint itself assumes nothing else
		// has changed this paint since that fill drew.
		if (!Checks.areEqual(shadow, lastShadow)) {
			if (shadow != null) {
				paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
			} else {
				paint.clearShadowLayer();
			}
		}

		int alpha = this.alpha;
		lastFill = state.lastFill;
		if (lastFill == null || alpha != lastFill.alpha) {
			StrokeUtils.setAlpha(alpha, paint);
		}

		PaintSource shader = this.shader;
		lastFill = state.lastFill;
		if (!Checks.areEqual(shader, lastFill != null ? lastFill.shader : null)) {
			// A solid colour clears any shader first, because a set shader overrides the paint
			// colour; the colour is written only if it differs.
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

		// Recorded before drawing, so the next fill compares its settings against this one.
		state.lastFill = this;
		PathSource shape = this.shape;
		if (shape instanceof PathGeometry) {
			canvas.drawPath(state.pathOf((PathGeometry) shape, null), paint);
		} else {
			if (!(shape instanceof PathDrawable)) {
				throw ErrorFactory.noWhenBranchMatched();
			}

			// An EmptyPath is not rendered; a diagnostic message is logged instead.
			if (!(shape instanceof EmptyPath)) {
				((PathDrawable) shape).render(canvas, paint);
			} else {
				DiagnosticLog.log(DiagnosticTag.GRAPHICS, decrypt(0, 10, 7988), decrypt(10, 52, 8900), null);
			}
		}

	}

	@Override
	public boolean requiresLayer() {
		ShadowParams shadow = this.shadow;
		int alpha = this.alpha;
		EmptyLists layers = EmptyLists.INSTANCE;
		// From Android P onward no layer is needed. Earlier versions need one for alpha values 15,
		// 16 or 17 or for any shadow; otherwise the answer is true only if some element of
		// EmptyLists.INSTANCE requires a layer.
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
			if (other instanceof FillPathOp) {
				FillPathOp op = (FillPathOp) other;
				if (Checks.areEqual(this.shape, op.shape) && Checks.areEqual(this.shader, op.shader) && this.alpha == op.alpha && Checks.areEqual(this.shadow, op.shadow)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Mixes the same four fields that equals compares; a null shadow contributes 0.
		int result = HashUtils.seedHash(this.shape);
		return (HashUtils.combineHash(this.shader, result) + this.alpha) * 31 + HashUtils.hashOrZero(this.shadow);
	}
}
