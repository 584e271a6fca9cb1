// Stand-in for the messenger's base id type (com.whatsapp.jid.Jid), which no registry serves: an id read by its raw string.
package com.whatsapp.jid;

/** Any id of the messenger: a user, a group or a device, named by its raw string. */
public abstract class Jid {
    public abstract String getRawString();
}
