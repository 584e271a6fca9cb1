package app.media;

import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An error that the media code reports: its code, message and cause, and the details, extras, parameters and
 * configuration attached to it for the report.
 */
public class ErrorReport extends Exception implements RequestContext {
    public final int code;
    public final Map details = new LinkedHashMap();

    public ErrorReport(int code, String message) {
        super(message);
        this.code = code;
    }

    public ErrorReport(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public ErrorReport(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    /** A report of a named event with its details text. */
    public ErrorReport(String name, String detail) {
        super(name);
        this.code = 0;
        details.put("details", detail);
    }

    /** A report about one video: its id, the failed step and its stage, and the message. */
    public ErrorReport(String videoId, String step, String stage, String message) {
        super(message);
        this.code = 0;
        details.put("video_id", videoId);
        details.put("step", step);
        details.put("stage", stage);
    }

    public void addDetail(String key, String value) {
        details.put(key, value);
    }

    public void addExtras(Map extras) {
        details.putAll(extras);
    }

    public void addParams(Map params) {
        details.putAll(params);
    }

    public void setConfig(Map config) {
        details.putAll(config);
    }

    @Override
    public void setExtra(String key, Object value) {
        details.put(key, value);
    }

    /** The report's details, where its extras go. */
    @Override
    public Map getExtraMap() {
        return details;
    }

    /** Records where the reported result came from, among the report's details, under Fresco's extra keys. */
    @Override
    public void setOriginExtra(String origin, String subcategory) {
        details.put(ProducerContext.ExtraKeys.ORIGIN, origin);
        details.put(ProducerContext.ExtraKeys.ORIGIN_SUBCATEGORY, subcategory);
    }

    /** Attaches the controller's log and state description to the report, with the error that ended it. */
    public static void report(ErrorReport report, StringBuilder log, Exception error, AbstractMap description) {
        report.addDetail("log", log.toString());
        report.addExtras(description);
        if (error != null && report.getCause() == null && error != report) {
            report.initCause(error);
        }
    }
}
