/*
 * Handles per-frame camera capture results: it tracks auto-exposure and auto-focus states,
 * forwards color-correction gains and transforms, decides a low-light status, and drives a stage
 * counter that a waiting caller depends on. Results arrive through onCaptureCompleted,
 * onPartialResult and onFailure, and each of those three acts only while enabled is set.
 * Completing a stage stores the session in result and ready and then signals the ConditionGate, so
 * a caller that waited in onStart can read getResult. Low-light state and the color buffers are
 * static and so are shared by every instance.
 */
package app.media;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.Build;

import java.util.Locale;
import java.util.concurrent.Callable;

public class ExposureController implements CaptureCallback2, CameraFuture {
	/**
	 * Low-light decision of the latest frames. It is static, so every instance shares it, along
	 * with streak and previousLowLight.
	 */
	public static boolean currentLowLight;
	/**
	 * Last low-light value that was reported. It selects the looser thresholds in isLowLight and
	 * in the vendor checks, so a reported state is easier to keep than to enter.
	 */
	public static boolean previousLowLight;
	/**
	 * Its counter encodes what is pending. Bits 1 and 2 mark stage completions handled by
	 * advanceFirstStage and advanceSecondStage. The exact values 4, 8, 16, 32 and 64 are focus and
	 * exposure waits in onCaptureCompleted, and 0 means nothing is pending.
	 */
	public final StackTraceReporter stateMachine;
	/**
	 * When false, every result and failure callback returns without touching any state.
	 */
	public volatile boolean enabled;
	public final ConditionGate dispatcher;
	public BundledFeature aeCallback;
	public FgaPriorities lockListener;
	public CaptureCallback sessionCallback;
	public CaptureSequencer captureSequencer;
	public ZoomHolder processorHolder;
	public SurfaceCallback sceneListener;
	public boolean extendedKeysEnabled;
	/**
	 * Null until a stage completes or fails. getResult throws while it is null, returns result
	 * when it is true and throws failure when it is false.
	 */
	public Boolean ready;
	public CameraCaptureSession result;
	public CameraErrorInfo failure;
	public volatile boolean colorCorrectionEnabled;
	public FocusTracker metadataProcessor;
	/**
	 * Four-element RGGB buffer, refilled on every frame and shared across instances.
	 */
	public static final float[] colorGains = new float[4];
	/**
	 * ColorSpaceTransform.copyElements writes its 3x3 matrix as nine numerator/denominator pairs,
	 * which fill all 18 slots.
	 */
	public static final int[] colorTransform = new int[18];
	/**
	 * AE state from the latest frame seen while counter is 4, 8, 16, 32 or 64. It is null when the
	 * frame lacks the key.
	 */
	public Integer cachedAeState;
	/**
	 * Set once AF reports passive scan (1), so a later passive focused (2) or passive unfocused
	 * (6) result is reported only after a scan was seen.
	 */
	public boolean focusLocked;
	public FocusListener focusListener;
	public volatile boolean readExposure;
	/**
	 * Starts at 0, so a first frame that reports AE state 0 counts as no change.
	 */
	public int lastAeState = 0;
	/**
	 * Consecutive frames that agree with currentLowLight since the last flip or report.
	 */
	public static int streak;
	/**
	 * Field initializers run before the constructor body, so onUpdate already exists when it is
	 * handed to the gate.
	 */
	public final WaitCallback onUpdate = new ResultWaiter(this, 0);

	public ExposureController(CameraThread cameraThread) {
		StackTraceReporter stackTraceReporter = new StackTraceReporter();
		// A counter of 0 means no stage or wait is pending.
		stackTraceReporter.counter = 0;
		stackTraceReporter.checker = cameraThread;
		this.stateMachine = stackTraceReporter;
		this.enabled = true;
		ConditionGate conditionGate = new ConditionGate();
		this.dispatcher = conditionGate;
		conditionGate.callback = this.onUpdate;
	}

	/**
	 * Reads a result key only from API 35 on and only when extendedKeysEnabled is set. A value of
	 * 1 maps to ON and any other number to OFF, while a failed lookup, missing key or missing
	 * value gives UNKNOWN. Callers compare the result with == against the SharedConstants
	 * instances, so it must return exactly those objects.
	 */
	private Integer resolveAeMode(FrameMetadata frame) {
		CaptureResult.Key key;
		Number number;
		if (Build.VERSION.SDK_INT >= 35 && this.extendedKeysEnabled) {
			// The key is looked up reflectively because it is not available on every platform build.
			try {
				key = (CaptureResult.Key) CaptureResult.class.getField(decodeString(0, 29, -1489)).get(null);
			} catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException unused) {
				return SharedConstants.UNKNOWN;
			}
			if (key != null && (number = (Number) frame.get(key)) != null) {
				return number.intValue() == 1 ? SharedConstants.ON : SharedConstants.OFF;
			}
		}
		return SharedConstants.UNKNOWN;
	}

	/**
	 * Completes the stage flagged by bit 1 and throws a state error if that bit is clear. counter
	 * & -2 equals counter & ~1, so only bit 1 is cleared; for example, 3 becomes 2 and the second
	 * stage stays pending. It then publishes the session and signals the gate before notifying the
	 * session controller.
	 */
	private void advanceFirstStage(CameraCaptureSession cameraCaptureSession) {
		StackTraceReporter stackTraceReporter = this.stateMachine;
		StackTraceReporter.reportStack(stackTraceReporter);
		if ((stackTraceReporter.counter & 1) == 0) {
			throw ArrayFactory2.newStateError(decodeString(51, 110, -6478));
		}
		StackTraceReporter.reportStack(stackTraceReporter);
		stackTraceReporter.counter &= -2;
		this.ready = SharedHelpers.trueBox();
		this.result = cameraCaptureSession;
		// Signalling after ready and result are written lets the woken waiter read both through
		// getResult.
		this.dispatcher.signal();

		// sessionCallback must be a ChangeListener whose target is a CameraSessionController, or
		// the casts fail. Listener dispatch runs only for type 0, but the SessionTask is submitted
		// to the controller's camera thread for every type.
		CaptureCallback captureCallback = this.sessionCallback;
		if (captureCallback != null) {
			ChangeListener changeListener = (ChangeListener) captureCallback;
			int type = changeListener.type;
			CameraSessionController controller = (CameraSessionController) changeListener.target;
			if (type == 0) {
				PerfMarker.mark(null, 18, 0);
				ListenerSet frameListeners = controller.frameListeners;
				if (frameListeners != null && !frameListeners.listeners.isEmpty()) {
					EventDispatcher.dispatch(frameListeners, 8);
				}
				if (!controller.sessionListeners.listeners.isEmpty()) {
					EventDispatcher.dispatch(controller, 6);
				}
			}
			CameraThread cameraManager = controller.cameraManager;
			SessionTask sessionTask = new SessionTask(controller, 16);
			cameraManager.submit(decodeString(29, 51, -6137), sessionTask);
		}
	}

	/**
	 * Mirrors advanceFirstStage for bit 2 but does not notify the session controller. counter & -3
	 * clears only bit 2, so 6 becomes 4.
	 */
	private void advanceSecondStage(CameraCaptureSession cameraCaptureSession) {
		StackTraceReporter stackTraceReporter = this.stateMachine;
		StackTraceReporter.reportStack(stackTraceReporter);
		if ((stackTraceReporter.counter & 2) == 0) {
			throw ArrayFactory2.newStateError(decodeString(110, 170, -8018));
		}
		StackTraceReporter.reportStack(stackTraceReporter);
		stackTraceReporter.counter &= -3;
		this.ready = SharedHelpers.trueBox();
		this.result = cameraCaptureSession;
		this.dispatcher.signal();
	}

	/**
	 * Applies hysteresis to exposure time, in nanoseconds, and sensitivity. Once low light was
	 * reported, more than 15 ms and ISO 200 are enough; otherwise it needs more than 30 ms and ISO
	 * 400. For example, 20 ms at ISO 300 counts as low light only while previousLowLight is true.
	 * A missing value gives false.
	 */
	public static boolean isLowLight(FrameMetadata frame) {
		Number number = (Number) frame.get(CaptureResult.SENSOR_EXPOSURE_TIME);
		Number number2 = (Number) frame.get(CaptureResult.SENSOR_SENSITIVITY);
		return number != null && number2 != null && (previousLowLight ? number.longValue() > 15000000 && ((double) number2.intValue()) > 200.0d : number.longValue() > 30000000 && number2.intValue() > 400);
	}

	@Override
	public void onStart() {
		// Waits on the gate that advanceFirstStage, advanceSecondStage, onFailure and a finished
		// wait in onCaptureCompleted each signal.
		this.dispatcher.await();
	}

	@Override
	public Object getResult() {
		Boolean bool = this.ready;
		if (bool == null) {
			throw SharedHelpers.newIllegalState(decodeString(170, 215, 8607));
		}
		if (bool.booleanValue()) {
			return this.result;
		}
		throw this.failure;
	}

	@Override
	public void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, FrameMetadata frame) {
		if (this.enabled) {
			Number number2 = (Number) frame.get(CaptureResult.CONTROL_AE_STATE);
			if (number2 != null) {
				int intValue = number2.intValue();
				// Only AE transitions are acted on. An armed ExposureCapture that has not yet sent
				// fires when AE enters searching (1).
				if (intValue != this.lastAeState) {
					this.lastAeState = intValue;
					CaptureSequencer captureSequencer = this.captureSequencer;
					if (captureSequencer != null) {
						CameraCaseTask cameraCaseTask = captureSequencer.task;
						// The sequencer's task must carry an ExposureCapture state, a
						// CaptureRequest.Builder holder and an ExposureController extra, or these
						// casts fail.
						ExposureCapture exposureCapture = (ExposureCapture) cameraCaseTask.state;
						if (exposureCapture.armed && !exposureCapture.sent && intValue == 1) {
							exposureCapture.sendRequest((CaptureRequest.Builder) cameraCaseTask.holder, (ExposureController) cameraCaseTask.extra, 0L);
						}
					}
				}
			}
			if (this.colorCorrectionEnabled) {
				FocusTracker focusTracker = this.metadataProcessor;
				if (focusTracker != null) {
					// Gains and transform are read in separate try blocks, so an
					// IllegalArgumentException reading one still lets the other be stored.
					ColorCorrectionTarget colorCorrectionTargetCreateTarget = focusTracker.createTarget(frame);
					try {
						RggbChannelVector rggbChannelVector = (RggbChannelVector) frame.get(CaptureResult.COLOR_CORRECTION_GAINS);
						if (rggbChannelVector != null) {
							float[] fArr = colorGains;
							rggbChannelVector.copyTo(fArr, 0);
							colorCorrectionTargetCreateTarget.put(ColorCorrectionTarget.GAINS_KEY, fArr);
						}
					} catch (IllegalArgumentException unused) {
					}
					try {
						ColorSpaceTransform colorSpaceTransform = (ColorSpaceTransform) frame.get(CaptureResult.COLOR_CORRECTION_TRANSFORM);
						if (colorSpaceTransform != null) {
							int[] iArr = colorTransform;
							colorSpaceTransform.copyElements(iArr, 0);
							colorCorrectionTargetCreateTarget.put(ColorCorrectionTarget.TRANSFORM_KEY, iArr);
						}
					} catch (IllegalArgumentException unused2) {
					}
					ZoomHolder zoomHolder = this.processorHolder;
					if (zoomHolder != null) {
						FrameOutput frameOutput = zoomHolder.output;
						// Frame processing runs only when color correction is on and a
						// FocusTracker is set. The output is pointed at this controller before any
						// processing.
						frameOutput.frameRequest = this;
						CameraThread cameraThread = frameOutput.sessionConfig;
						if (cameraThread != null) {
							// An idle camera thread processes the newest frame inline. Otherwise
							// the drain task is queued only when an image is waiting, and an
							// exception from submit is dropped.
							if (cameraThread.isIdle()) {
								FrameOutput.processLatestFrame(frameOutput);
							} else if (frameOutput.image != null) {
								try {
									CameraThread cameraThread2 = frameOutput.sessionConfig;
									Callable processLatest = frameOutput.drainTask;
									cameraThread2.submit(decodeString(516, 531, 362), processLatest);
								} catch (Exception unused3) {
								}
							}
						}
					}
				}
			}
			if (this.readExposure) {
				frame.get(CaptureResult.SENSOR_EXPOSURE_TIME);
			}
			if (this.lockListener != null) {
				Integer aeMode = resolveAeMode(frame);
				boolean lowLight;
				// Vendor keys are consulted only when resolveAeMode gives UNKNOWN. A known mode
				// decides directly, with ON meaning low light.
				if (aeMode == SharedConstants.UNKNOWN) {
					// Vendor-specific result keys; without a usable value the exposure heuristic decides.
					Boolean vendorLowLight = null;
					// Every vendor key needs API 29. An exception leaves vendorLowLight null, so
					// isLowLight decides.
					String manufacturer = Build.MANUFACTURER;
					if (decodeString(215, 222, 5410).equalsIgnoreCase(manufacturer)) {
						if (Build.VERSION.SDK_INT >= 29) {
							CaptureResult.Key<Integer> key = new CaptureResult.Key<>(decodeString(222, 265, 1222), Integer.class);
							try {
								Number number = (Number) frame.get(key);
								if (number != null) {
									vendorLowLight = number.intValue() == 1;
								}
							} catch (IllegalArgumentException unused4) {
							}
						}
					} else if (decodeString(265, 271, 4441).equalsIgnoreCase(manufacturer)) {
						if (Build.VERSION.SDK_INT >= 29) {
							CaptureResult.Key<float[]> key = new CaptureResult.Key<>(decodeString(271, 318, 3475), float[].class);
							try {
								float[] fArr2 = (float[]) frame.get(key);
								if (fArr2 != null) {
									// Index 6 is compared with a threshold that loosens from -2.86
									// to -2.3 once low light was reported. For example, -2.5
									// counts as low light only while previousLowLight is true.
									vendorLowLight = fArr2[6] < (!previousLowLight ? -2.86 : -2.3);
								}
							} catch (Exception unused5) {
							}
						}
					} else if (!decodeString(318, 324, 4294).equalsIgnoreCase(manufacturer)
							&& !decodeString(324, 331, 6840).equalsIgnoreCase(manufacturer)) {
						if (decodeString(331, 336, 2078).equalsIgnoreCase(manufacturer)) {
							if (Build.VERSION.SDK_INT >= 29) {
								try {
									int[] iArr2 = (int[]) frame.get(new CaptureResult.Key<>(decodeString(336, 365, 24), int[].class));
									if (iArr2 != null) {
										// Low light when the first element is -5 or below.
										vendorLowLight = iArr2[0] <= -5;
									}
								} catch (Exception unused6) {
								}
							}
						} else if (decodeString(365, 369, 4513).equalsIgnoreCase(manufacturer)) {
							if (Build.VERSION.SDK_INT >= 29) {
								try {
									CaptureResult.Key<Integer> key = new CaptureResult.Key<>(decodeString(369, 393, 1419), Integer.class);
									// In this branch and those below, a missing value yields false
									// rather than null, so the isLowLight fallback is used only
									// when an exception is thrown.
									vendorLowLight = frame.get(key) != null && NumberUtils.toInt(frame.get(key)) < 370;
								} catch (Exception unused7) {
								}
							}
						} else if (decodeString(393, 401, 6744).equalsIgnoreCase(manufacturer)) {
							if (Build.VERSION.SDK_INT >= 29) {
								try {
									CaptureResult.Key<Float> key = new CaptureResult.Key<>(decodeString(401, 432, 5947), Float.class);
									vendorLowLight = frame.get(key) != null && ((Float) frame.get(key)).floatValue() < 3.0f;
								} catch (Exception unused8) {
								}
							}
						}
					} else {
						// For the two manufacturers matched above, the key and threshold depend on
						// the SoC manufacturer, which is read only from API 31.
						String socManufacturer;
						if (Build.VERSION.SDK_INT >= 31) {
							socManufacturer = Build.SOC_MANUFACTURER;
						} else {
							socManufacturer = "";
						}
						if (!socManufacturer.toLowerCase(Locale.ENGLISH).contains(decodeString(432, 440, 4627))
								&& !socManufacturer.toLowerCase(Locale.ENGLISH).contains(decodeString(440, 442, 1922))) {
							if (Build.VERSION.SDK_INT >= 29) {
								try {
									CaptureResult.Key<Float> key = new CaptureResult.Key<>(decodeString(442, 483, 8803), Float.class);
									// Low light at 385 or more on this path and at 470 or more on
									// the other SoC path.
									vendorLowLight = frame.get(key) != null && ((Float) frame.get(key)).floatValue() >= 385.0f;
								} catch (Exception unused9) {
								}
							}
						} else if (Build.VERSION.SDK_INT >= 29) {
							try {
								CaptureResult.Key<Float> key = new CaptureResult.Key<>(decodeString(483, 516, 161), Float.class);
								vendorLowLight = frame.get(key) != null && ((Float) frame.get(key)).floatValue() >= 470.0f;
							} catch (Exception unused10) {
							}
						}
					}
					lowLight = vendorLowLight != null ? vendorLowLight : isLowLight(frame);
				} else {
					lowLight = aeMode == SharedConstants.ON;
				}
				// The reported state only changes after 16 consecutive frames agree.
				int current = currentLowLight ? 1 : 0;
				int detected = lowLight ? 1 : 0;
				// A differing frame flips currentLowLight and restarts the count, so after a flip
				// 16 further agreeing frames pass before onLock is called. The report then repeats
				// every 16 agreeing frames. previousLowLight changes only at a report, so the
				// thresholds stay put while a flip is unconfirmed.
				if (detected != current) {
					currentLowLight = detected != 0;
					streak = 0;
				} else if (++streak >= 16) {
					this.lockListener.onLock(ArgumentCheckHelper.boxed(current));
					previousLowLight = currentLowLight;
					streak = 0;
				}
			}
			if (this.aeCallback != null) {
				// Posted on every frame, not only on change, after a second resolveAeMode lookup.
				// The value is 1 when the mode is ON.
				int aeOn = SharedHelpers.isSame(resolveAeMode(frame), SharedConstants.ON) ? 1 : 0;
				BundledFeature bundledFeature = this.aeCallback;
				ThreadUtils.runOnMainThread(new ErrorRunnable(bundledFeature, aeOn, 9));
			}
			if (this.focusListener != null) {
				// AF states used: 1 passive scan, 2 passive focused, 4 focused locked, 5 not
				// focused locked, 6 passive unfocused.
				Number afState = (Number) frame.get(CaptureResult.CONTROL_AF_STATE);
				if (afState != null) {
					FocusListener listener = this.focusListener;
					if (listener != null) {
						int value = afState.intValue();
						if (value == 1) {
							this.focusLocked = true;
						} else if (this.focusLocked) {
							if (value == 2) {
								listener.setFocused(true);
								this.focusLocked = false;
							} else if (value == 6) {
								listener.setFocused(false);
								this.focusLocked = false;
							}
						}
					}
				}
				// Locked states and a missing AF state report at once. Only 4 counts as focused,
				// so null and 5 both report not focused.
				if (afState == null || afState.intValue() == 4 || afState.intValue() == 5) {
					FocusListener listener = this.focusListener;
					if (listener != null) {
						listener.setFocused(afState != null && afState.intValue() == 4);
					}
				}
			}
			// counter holds the current stage of a pending capture sequence.
			StackTraceReporter stackTraceReporter = this.stateMachine;
			StackTraceReporter.reportStack(stackTraceReporter);
			// A completion bit takes priority and ends processing for this frame. Only the lower
			// set bit is handled here, unlike onPartialResult.
			if ((stackTraceReporter.counter & 1) != 0) {
				advanceFirstStage(cameraCaptureSession);
				return;
			}
			StackTraceReporter.reportStack(stackTraceReporter);
			if ((stackTraceReporter.counter & 2) != 0) {
				advanceSecondStage(cameraCaptureSession);
				return;
			}
			StackTraceReporter.reportStack(stackTraceReporter);
			if (stackTraceReporter.counter != 4) {
				StackTraceReporter.reportStack(stackTraceReporter);
				// The precapture wait has two steps: 8 waits for AE state 5 and then moves to 16,
				// and 16 waits until AE leaves 5. A missing AE state counts as the awaited one, so
				// frames without the key move the wait along.
				if (stackTraceReporter.counter == 8) {
					Integer aeState = (Integer) frame.get(CaptureResult.CONTROL_AE_STATE);
					this.cachedAeState = aeState;
					if (aeState != null && aeState.intValue() != 5) {
						return;
					}
					StackTraceReporter.reportStack(stackTraceReporter);
					stackTraceReporter.counter = 16;
					return;
				}
				StackTraceReporter.reportStack(stackTraceReporter);
				if (stackTraceReporter.counter == 16) {
					Integer aeState = (Integer) frame.get(CaptureResult.CONTROL_AE_STATE);
					this.cachedAeState = aeState;
					if (aeState != null && aeState.intValue() == 5) {
						return;
					}
				} else {
					StackTraceReporter.reportStack(stackTraceReporter);
					// 32 and 64 follow the same pattern for AE searching (1): 32 waits to enter it
					// and 64 waits to leave it.
					if (stackTraceReporter.counter == 32) {
						Integer aeState = (Integer) frame.get(CaptureResult.CONTROL_AE_STATE);
						this.cachedAeState = aeState;
						if (aeState != null && aeState.intValue() != 1) {
							return;
						}
						StackTraceReporter.reportStack(stackTraceReporter);
						stackTraceReporter.counter = 64;
						return;
					}
					StackTraceReporter.reportStack(stackTraceReporter);
					if (stackTraceReporter.counter != 64) {
						return;
					}
					Integer aeState = (Integer) frame.get(CaptureResult.CONTROL_AE_STATE);
					this.cachedAeState = aeState;
					if (aeState != null && aeState.intValue() == 1) {
						return;
					}
				}
			} else {
				// Counter 4 waits for AF to lock, either focused (4) or not focused (5). A missing
				// AF state also ends the wait.
				this.cachedAeState = (Integer) frame.get(CaptureResult.CONTROL_AE_STATE);
				Number number22 = (Number) frame.get(CaptureResult.CONTROL_AF_STATE);
				if (number22 != null) {
					int value = number22.intValue();
					if (value != 4 && value != 5) {
						return;
					}
				}
				StackTraceReporter.reportStack(stackTraceReporter);
				if (stackTraceReporter.counter != 4) {
					return;
				}
			}
			StackTraceReporter.reportStack(stackTraceReporter);
			// Finishing any wait resets counter to 0 and wakes the waiter without changing ready
			// or result.
			stackTraceReporter.counter = 0;
			this.dispatcher.signal();
		}
	}

	@Override
	public void onFailure(FailureInfo failureInfo) {
		if (this.enabled) {
			StackTraceReporter stackTraceReporter = this.stateMachine;
			StackTraceReporter.reportStack(stackTraceReporter);
			if ((stackTraceReporter.counter & 1) == 0) {
				StackTraceReporter.reportStack(stackTraceReporter);
				if ((stackTraceReporter.counter & 2) == 0) {
					return;
				}
			}
			StackTraceReporter.reportStack(stackTraceReporter);
			stackTraceReporter.counter = 0;
			this.ready = false;
			StringBuilder sbNewBuilder = SharedHelpers.newBuilder().append(decodeString(531, 566, 10151));
			int i = failureInfo.code;
			String message = StringBuilderUtils.appendToString(sbNewBuilder, i);
			this.failure = new CameraErrorInfo(message);
			SurfaceCallback surfaceCallback = this.sceneListener;
			if (surfaceCallback != null) {
				// Status 1 is sent only for code 1. Every other code, including 0, reports 0.
				if (i == 0 || i != 1) {
					surfaceCallback.onStatus(0);
				} else {
					surfaceCallback.onStatus(1);
				}
			}
			this.dispatcher.signal();
		}
	}

	@Override
	public void onPartialResult(CameraCaptureSession cameraCaptureSession) {
		if (this.enabled) {
			StackTraceReporter stackTraceReporter = this.stateMachine;
			StackTraceReporter.reportStack(stackTraceReporter);
			if ((stackTraceReporter.counter & 1) != 0) {
				advanceFirstStage(cameraCaptureSession);
			}
			StackTraceReporter.reportStack(stackTraceReporter);
			if ((stackTraceReporter.counter & 2) != 0) {
				advanceSecondStage(cameraCaptureSession);
			}
		}
	}

	@Override
	public void onSettingsChanged(int result) {
	}

	/**
	 * Builds a string of end - start chars, each being the encodedStrings element at start + i
	 * XORed with key and narrowed to char. For example, start 0 and end 29 give 29 chars. end must
	 * not exceed the array length.
	 */
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encodedStrings[start + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Character data that decodeString reads in slices given by start and end offsets.
	 */
	private static short[] encodedStrings = {-1428, -1440, -1439, -1413, -1411, -1440, -1437, -1424, -1437, -1440, -1416, -1424, -1437, -1434, -1432, -1433, -1413, -1424, -1427, -1440, -1440, -1412, -1413, -1424, -1412, -1413, -1426, -1413, -1430, -6033, -6042, -6039, -6045, -6037, -6046, -6056, -6025, -6027, -6046, -6031, -6034, -6046, -6032, -6056, -6028, -6029, -6042, -6027, -6029, -6046, -6045, -6431, -6458, -6445, -6464, -6458, -6437, -6436, -6443, -6510, -6462, -6464, -6441, -6460, -6437, -6441, -6459, -6510, -6435, -6457, -6458, -6463, -6437, -6442, -6441, -6510, -6416, -6402, -6403, -6415, -6407, -6419, -6431, -6426, -6413, -6426, -6409, -6419, -6431, -6426, -6413, -6432, -6426, -6405, -6404, -6411, -6419, -6430, -6432, -6409, -6428, -6405, -6409, -6427, -6510, -6463, -6458, -6445, -6458, -6441, -7939, -7974, -7985, -7972, -7974, -7993, -8000, -7991, -8050, -7972, -7989, -7987, -7999, -7972, -7990, -7993, -8000, -7991, -8050, -7999, -7973, -7974, -7971, -7993, -7990, -7989, -8050, -7956, -7966, -7967, -7955, -7963, -7951, -7939, -7942, -7953, -7942, -7957, -7951, -7939, -7942, -7953, -7940, -7942, -7961, -7968, -7959, -7951, -7940, -7957, -7955, -7967, -7940, -7958, -8050, -7971, -7974, -7985, -7974, -7989, 8652, 8683, 8702, 8685, 8683, 8639, 8655, 8685, 8698, 8681, 8694, 8698, 8680, 8639, 8688, 8687, 8698, 8685, 8702, 8683, 8694, 8688, 8689, 8639, 8695, 8702, 8684, 8689, 8632, 8683, 8639, 8700, 8688, 8690, 8687, 8691, 8698, 8683, 8698, 8699, 8639, 8678, 8698, 8683, 8625, 5457, 5443, 5455, 5457, 5463, 5452, 5445, 1205, 1191, 1195, 1205, 1203, 1192, 1185, 1256, 1191, 1192, 1186, 1204, 1193, 1199, 1186, 1256, 1189, 1193, 1192, 1202, 1204, 1193, 1194, 1256, 1192, 1199, 1185, 1198, 1202, 1163, 1193, 1186, 1187, 1173, 1203, 1185, 1185, 1187, 1205, 1202, 1199, 1193, 1192, 4414, 4406, 4406, 4414, 4405, 4412, 3568, 3580, 3582, 3517, 3572, 3580, 3580, 3572, 3583, 3574, 3517, 3555, 3578, 3563, 3574, 3583, 3517, 3574, 3563, 3555, 3574, 3553, 3578, 3582, 3574, 3581, 3559, 3570, 3583, 3489, 3491, 3490, 3498, 3517, 3540, 3568, 3570, 3582, 3538, 3542, 3517, 3548, 3558, 3559, 3555, 3558, 3559, 4286, 4271, 4263, 4265, 4267, 4271, 6871, 6870, 6877, 6856, 6868, 6861, 6859, 2154, 2171, 2173, 2160, 2161, 123, 119, 117, 54, 108, 106, 121, 118, 107, 107, 113, 119, 118, 54, 122, 106, 113, 127, 112, 108, 118, 125, 107, 107, 78, 121, 116, 109, 125, 4567, 4552, 4567, 4558, 1533, 1506, 1533, 1508, 1445, 1517, 1518, 1518, 1519, 1513, 1514, 1512, 1504, 1445, 1514, 1518, 1511, 1534, 1523, 1506, 1509, 1519, 1518, 1523, 6709, 6711, 6700, 6711, 6698, 6711, 6708, 6713, 5976, 5972, 5974, 5909, 5975, 5982, 5973, 5972, 5965, 5972, 5909, 5974, 5972, 5967, 5972, 5909, 5982, 5973, 5965, 5970, 5973, 5981, 5972, 5909, 5975, 5966, 5955, 5988, 5960, 5967, 5983, 4734, 4726, 4727, 4730, 4722, 4711, 4726, 4728, 2031, 2038, 8716, 8721, 8708, 8781, 8722, 8726, 8714, 8704, 8781, 8704, 8706, 8718, 8710, 8721, 8706, 8785, 8781, 8720, 8727, 8706, 8727, 8720, 8704, 8716, 8717, 8709, 8714, 8708, 8720, 8781, 8738, 8742, 8736, 8751, 8726, 8731, 8746, 8717, 8711, 8710, 8731, 194, 206, 204, 143, 204, 196, 197, 200, 192, 213, 196, 202, 143, 146, 192, 199, 196, 192, 213, 212, 211, 196, 143, 192, 196, 237, 212, 217, 232, 207, 197, 196, 217, 261, 260, 300, 280, 267, 263, 271, 297, 267, 282, 286, 287, 280, 271, 270, 10209, 10182, 10190, 10187, 10178, 10179, 10119, 10195, 10184, 10119, 10196, 10195, 10182, 10197, 10195, 10119, 10184, 10199, 10178, 10197, 10182, 10195, 10190, 10184, 10185, 10121, 10119, 10229, 10178, 10182, 10196, 10184, 10185, 10141, 10119};
}
