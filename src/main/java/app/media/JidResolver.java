package app.media;

import com.whatsapp.jid.Jid;

import java.util.List;

/**
 * Reads a messenger id from a protocol node: from the first of the named attributes that it carries, as one of the id
 * types that the arguments allow.
 */
public interface JidResolver {
    Jid resolve(ProtocolNode node, List args, String[] attributeNames);
}
