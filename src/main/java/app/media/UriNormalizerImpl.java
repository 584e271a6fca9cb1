/*
 * Checks a URI string one piece at a time and turns it back into a string through UriAssembler. It
 * reads the scheme, then an authority (user info, host, port) when a two-character marker string
 * follows the scheme, then the path, query and fragment. A single UriParts object collects each
 * piece as it is read. Each failure is thrown as an InvalidUriException that wraps an assembler
 * over that same object, and the outer catch builds the result from it, so the output keeps
 * whatever was stored before the throw. One character BreakIterator walks every piece, and message
 * texts come from decode, which XORs a slice of the encodedChars table with a key.
 */
package app.media;

import android.text.TextUtils;

import java.nio.CharBuffer;
import java.text.BreakIterator;

/**
 * Implements the {@link UriNormalizer} interface.
 */
public class UriNormalizerImpl implements UriNormalizer {

  /**
   * Validates the given URI component by component and returns it reassembled. When a component is
   * invalid, the parts read up to that point are returned instead.
   */
  @Override public String normalize(String anyUri) {
    // out is the only store of parsed pieces. Every InvalidUriException below wraps a new
    // UriAssembler over this same object, so fields must be set before the next step can fail if
    // they are to appear in the fallback result.
    UriParts out = new UriParts();
    try {
      if (TextUtils.isEmpty(anyUri)) {
        // For null or empty input nothing has been stored yet, so the catch at the end builds the
        // result from an empty UriParts.
        throw new InvalidUriException(new UriAssembler(out), decode(2022, 2037, 2285));
      }

      // One character-boundary iterator is shared by every validation loop. Each loop calls
      // setText first, which resets the position to the first boundary, 0.
      BreakIterator cit = BreakIterator.getCharacterInstance();

      int firstColon = anyUri.indexOf(':');
      int idx = 0;
      int nc = anyUri.length();
      // firstSep comes from UriAssembler.firstDelimiter, given the indexOf results for '/', '?'
      // and '#' (each -1 when absent) and the length nc. It bounds where a scheme colon may sit;
      // input without any ':' has firstColon -1 and gets no scheme.
      int firstSep = UriAssembler.firstDelimiter(
        new int[]{anyUri.indexOf('/', idx), anyUri.indexOf('?', idx), anyUri.indexOf('#', idx)}, nc);

      // read scheme
      if (firstColon >= idx && firstColon <= firstSep) {
        String scheme = anyUri.substring(idx, firstColon);
        // The scheme is stored before it is checked, so an invalid scheme still reaches the
        // fallback output.
        out.scheme = scheme;
        if (scheme != null && nc != firstColon + 1) {
          anyUri.codePointAt(firstColon + 1);
        }
        try {
          if (!TextUtils.isEmpty(scheme)) {
            cit.setText(scheme);
            int len = scheme.length();
            int c = cit.current();
            int cp = scheme.codePointAt(c);
            String invalidChar = decode(22, 56, 172);
            // The first code point must be an ASCII letter; the gaps between 'Z' and 'a' and
            // beyond 'z' are rejected.
            if (cp < 'A' || (cp > 'Z' && cp < 'a') || cp > 'z') {
              StringBuilder sb = SharedHelpers.newBuilder();
              AndroidUtils.appendCharFromCode(invalidChar, sb, cp);
              throw ValueUtil.indexedException(decode(56, 73, 9634), sb, c);
            }
            // next() returns len as the last boundary before DONE (-1), so the c < len test stops
            // the loop before codePointAt would read past the end.
            while ((c = cit.next()) != -1 && c < len) {
              int cp1 = scheme.codePointAt(c);
              if (cp1 < 'A' || (cp1 > 'Z' && cp1 < 'a') || cp1 > 'z') {
                if (cp1 < '0' || cp1 > '9') {
                  // After the first character, ASCII letters, digits, '+', '-' and '.' are
                  // allowed.
                  if (cp1 != '+' && cp1 != '-' && cp1 != '.') {
                    StringBuilder sb = SharedHelpers.newBuilder();
                    AndroidUtils.appendCharFromCode(invalidChar, sb, cp1);
                    throw ExceptionFactory.illegalArgument(sb.append(decode(73, 95, 3957)).append(c - 1));
                  }
                }
              }
            }
          } else {
            // An empty scheme, as in input that begins with ':', ends parsing with only that empty
            // scheme stored.
            throw SharedHelpers.newIllegalArgument(decode(0, 22, 2828));
          }
        } catch (IllegalArgumentException e) {
          // Every scheme error, whether thrown by the helpers or here, becomes an
          // InvalidUriException carrying the parts read so far.
          throw new InvalidUriException(new UriAssembler(out), decode(95, 126, 1247), e);
        }
        // idx moves past the colon, so every later search and substring starts after the scheme.
        // Without a scheme, idx stays 0.
        idx = scheme.length() + 1;
      }

      // read opaque part
      int markerIndex = anyUri.indexOf(decode(126, 128, 5950), idx);
      // Everything after the scheme is kept as the opaque part for now. If a fragment is found
      // later, the fragment code below replaces it with the text before the '#'.
      String opaque = anyUri.substring(idx);
      if (!TextUtils.isEmpty(opaque)) {
        out.opaquePart = new UriSegment(opaque);
      }

      // read authority
      int pathStart;
      // The authority is read only when the two-character marker string begins exactly at idx.
      // authStart then skips both of its characters.
      if (markerIndex == idx) {
        int authStart = markerIndex + 2;
        // pathStart is the boundary after the authority, derived the same way as firstSep but
        // searching from authStart.
        pathStart = UriAssembler.firstDelimiter(
          new int[]{anyUri.indexOf('/', authStart), anyUri.indexOf('?', authStart), anyUri.indexOf('#', authStart)},
          nc);

        // When nothing lies between authStart and pathStart, no host is stored and the path is
        // read from pathStart.
        if (authStart < nc && pathStart - authStart > 0) {
          try {
            String uri = anyUri.substring(authStart, pathStart);

            // user info
            String userInfo = null, host, port = null;
            int i = 0, at = uri.indexOf('@');
            // The test is at > 0, not at >= 0. A '@' at index 0 leaves i at 0, and the '@' stays
            // in the host-and-port text.
            if (at > 0) {
              userInfo = uri.substring(0, at);
              i = at + 1;
            }
            try {
              // User info may hold unreserved characters, sub-delims, ':', '?' and '%' escapes;
              // each code point is read at a character boundary.
              if (!TextUtils.isEmpty(userInfo)) {
                cit.setText(userInfo);
                int len = userInfo.length();
                userInfo.codePointAt(cit.current());
                for (int c1 = cit.current(); c1 < len && c1 != -1; c1 = cit.next()) {
                  int cp1 = userInfo.codePointAt(c1);
                  if (!UriCharacters.isUnreserved(cp1) && !UriCharacters.isSubDelim(cp1)) {
                    if (cp1 != '%') {
                      if (cp1 != ':' && cp1 != '?') {
                        StringBuilder sb = SharedHelpers.newBuilder();
                        AndroidUtils.appendCharFromCode(decode(128, 164, 7484), sb, cp1);
                        throw ValueUtil.indexedException(decode(164, 181, 5568), sb, c1);
                      }
                    } else try {
                      // This steps past the '%' before validateEscape reads from the shared
                      // iterator. The loop's own next() then continues from wherever that call
                      // leaves the position.
                      cit.next();
                      UriCharacters.validateEscape(userInfo, cit);
                    } catch (IllegalArgumentException e) {
                      StringBuilder sb = SharedHelpers.newBuilder();
                      // The message is rebuilt around the index of the '%', and the escape error
                      // is chained as the cause.
                      String msg = SharedHelpers.appendIndexed(decode(181, 249, 1698), sb, c1);
                      throw new IllegalArgumentException(msg, e);
                    }
                  }
                }
              }
            } catch (IllegalArgumentException e) {
              // A user-info failure is wrapped with the user info and no host. The catch at the
              // end of the authority block stores that partial authority in out.host.
              throw new InvalidAuthorityException(new HostParts(userInfo, null), decode(1341, 1357, 8034), e);
            }

            if (i >= uri.length()) {
              // Input such as "user@" leaves no text after the '@', so there is no host to read.
              throw new InvalidAuthorityException(new HostParts(userInfo, null, null), decode(1315, 1341, 2792));
            }
            String hp = uri.substring(i);
            // host info & port
            int p = hp.lastIndexOf(':');
            // A last ':' at index 0 means the host before the port is empty, as in "user@:80".
            if (p == 0) {
              throw new InvalidAuthorityException(new HostParts(userInfo, null, null), decode(1279, 1315, 2165));
            }
            HostParts parsed = null;
            // Text that starts with the one-character marker string is parsed as a bracketed
            // address literal. Any other text goes to the host-name branch further down.
            if (hp.startsWith(decode(249, 250, 1098))) {
              // The last ']' ends the literal, and host keeps both brackets. Without any ']' the
              // literal is unterminated.
              int h = hp.lastIndexOf(']');
              if (h < 0) {
                throw new InvalidAuthorityException(new HostParts(userInfo, null, null),
                  decode(1034, 1086, 9560));
              }
              int hostEnd = h + 1;
              host = hp.substring(0, hostEnd);
              if (TextUtils.isEmpty(host)) {
                throw SharedHelpers.newIllegalArgument(decode(1008, 1034, 8658));
              }
              cit.setText(host);
              int len = host.length();
              int c = cit.current();
              if (c >= len || c == -1) {
                throw SharedHelpers.newIllegalArgument(decode(961, 1008, 8013));
              }
              int cp = host.codePointAt(c);
              // The literal must open with '['; the offending character is put into the message as
              // a one-code-point string.
              if (cp != '[') {
                StringBuilder sb = SharedHelpers.newBuilder().append(decode(923, 961, 9957));
                throw ComposeChanges.buildException(new String(new int[]{cp}, 0, 1), sb);
              }
              c = cit.next();
              if (c >= len || c == -1) {
                throw SharedHelpers.newIllegalArgument(decode(884, 923, 9499));
              }
              cp = host.codePointAt(c);
              // A 'v' or 'V' right after '[' marks the version-tagged literal form, which is
              // rejected outright.
              if (cp == 'V' || cp == 'v') {
                throw SharedHelpers.newIllegalArgument(decode(848, 884, 4723));
              }
              // buf holds the digits of the current group, at most four. Setting position 0 and
              // limit 0 empties it; each digit widens the limit and is written at absolute index
              // subLen - 1.
              CharBuffer buf = CharBuffer.allocate(4);
              if (buf.position(0) != null) buf.position(0).limit(0);
              boolean comp = true, compressed = false;
              // comp is true only on the first pass after '['. colons counts ':' since the last
              // hex digit. compressed records that "::" was seen. segments counts hex groups, ips
              // counts dotted parts, and subLen is the length of the current digit run.
              int colons = 0, ips = 0, segments = 0, subLen = 0;
              while (c < len && c != -1) {
                int cp1 = host.codePointAt(c);
                if (UriCharacters.isHexDigit(cp1)) {
                  if (subLen == 0) {
                    // Only the first digit of a run opens a new segment.
                    segments++;
                  }
                  subLen++;
                  // A fifth digit in one group fails at once, since a group holds at most 16 bits.
                  if (subLen > 4) {
                    throw ExceptionFactory.illegalArgument(
                      SharedHelpers.newBuilder().append(decode(1357, 1419, 4479)).append(c - subLen));
                  }
                  buf.limit(subLen);
                  buf.put(subLen - 1, (char) cp1);
                  colons = 0;
                } else {
                  if (cp1 == '.') {
                    // A '.' shows that the run just read was an IPv4 octet, not a hex group. The
                    // segment it opened is taken back, and ips counts the octet.
                    HostParts.finishPart(buf);
                    if (buf.position(0) != null) buf.position(0).limit(0);
                    if (subLen > 0) {
                      segments--;
                    }
                    ips++;
                  } else if (cp1 == ':') {
                    colons++;
                    // Two colons in a row form "::", which may appear only once.
                    if (colons == 2) {
                      if (compressed) {
                        throw ExceptionFactory.illegalArgument(SharedHelpers.newBuilder()
                          .append(decode(348, 397, 9807)).append(c - 2));
                      }
                      compressed = true;
                    } else if (colons > 2) {
                      throw ExceptionFactory.illegalArgument(SharedHelpers.newBuilder()
                        .append(decode(444, 494, 3978)).append(c - colons));
                    } else if (!comp && subLen == 0) {
                      StringBuilder sb = SharedHelpers.newBuilder();
                      throw ValueUtil.indexedException(decode(397, 444, 4647), sb, c);
                    }
                    // Once a dotted part has started, no ':' may follow, so an IPv4 tail must come
                    // last.
                    if (ips > 0) {
                      throw SharedHelpers.newIllegalArgument(decode(285, 348, 9979));
                    }
                  } else if (cp1 == ']') {
                    if (ips > 0) {
                      HostParts.finishPart(buf);
                      if (subLen > 0) {
                        segments--;
                      }
                      ips++;
                      if (ips == 4) segments += 2;
                    }
                    // The scan stops at the first ']'.
                    break;
                  } else {
                    StringBuilder sb = SharedHelpers.newBuilder();
                    AndroidUtils.appendCharFromCode(decode(250, 268, 2345), sb, cp1);
                    // Any character other than a hex digit, '.', ':' or ']' is rejected with its
                    // index.
                    throw ValueUtil.indexedException(decode(268, 285, 9804), sb, c);
                  }
                  // Every non-hex character ends the current run, so the next digit opens a new
                  // segment.
                  subLen = 0;
                }

                // "::" stands for at least one zero group, so a compressed literal may list at
                // most seven groups. The check runs after every character, so an overlong literal
                // fails as soon as it goes over.
                int maxParts = compressed ? 7 : 8;
                if (segments > maxParts) {
                  throw SharedHelpers.newIllegalArgument(decode(560, 592, 4727));
                } else if (ips > 4) {
                  throw SharedHelpers.newIllegalArgument(decode(494, 560, 6551));
                }
                c = cit.next();
                // From here on comp is false, so only the first character may be a lone ':'.
                comp = false;
              }

              if (compressed) {
                // A compressed literal that ends with neither a trailing "::" nor any group is
                // rejected; "[::]" ends with colons == 2 and passes.
                if (colons != 2 && segments <= 0) {
                  throw SharedHelpers.newIllegalArgument(decode(592, 660, 5871));
                }
              } else if (segments != 8) {
                // Without "::" exactly eight groups are required; "[1:2:3:4:5:6:7:8]" reaches
                // segments == 8. A trailing single colon, a dotted tail that is not a full quad,
                // and any other count each get their own message.
                if (colons == 1) {
                  throw SharedHelpers.newIllegalArgument(decode(811, 848, 9965));
                }
                if (ips != 4) {
                  throw ComposeChanges.buildException(decode(732, 739, 9655),
                    SharedHelpers.newBuilder().append(decode(660, 732, 5020)).append(ips));
                }
                throw ComposeChanges.buildException(decode(804, 811, 8236),
                  SharedHelpers.newBuilder().append(decode(739, 804, 4594)).append(segments));
              }

              // Only a colon right after the closing bracket may start the port.
              if (hostEnd < hp.length() && hp.charAt(hostEnd) != ':') {
                StringBuilder sb = SharedHelpers.newBuilder();
                // This reuses the message slices for a bad literal character, giving the offending
                // character and its index in hp.
                AndroidUtils.appendCharFromCode(decode(250, 268, 2345), sb, hp.codePointAt(hostEnd));
                throw ValueUtil.indexedException(decode(268, 285, 9804), sb, hostEnd);
              }
              // p now points at the ':' after ']', where the port step below starts reading.
              p = hostEnd;
              // nothing follows the closing bracket that could hold a port
              if (hostEnd >= hp.length() - 1) {
                // If ']' is last, or only a trailing ':' follows it, parsed is set here with no
                // port. Example "[::1]:": length 6, hostEnd 5, and 5 >= 5.
                parsed = new HostParts(userInfo, host);
              }
            } else {
              // A host name or IPv4 host runs up to the last ':'. "h:8080" gives p = 1 and host
              // "h"; with no ':' the whole text is the host.
              host = (p < 0) ? hp : hp.substring(0, p);
              try {
                if (TextUtils.isEmpty(host)) throw SharedHelpers.newIllegalArgument(decode(1242, 1262, 10213));
                cit.setText(host);
                int len = host.length();
                // Like the user info loop, this one starts at current(), so the first host
                // character is checked too.
                for (int c = cit.current(); c != -1 && c < len; c = cit.next()) {
                  // Host characters must be unreserved, sub-delims or '%' escapes. Unlike user
                  // info, ':' and '?' are not accepted.
                  int cp = host.codePointAt(c);
                  if (!UriCharacters.isUnreserved(cp) && !UriCharacters.isSubDelim(cp)) {
                    if (cp != '%') {
                      StringBuilder sb = SharedHelpers.newBuilder();
                      AndroidUtils.appendCharFromCode(decode(1150, 1182, 8309), sb, cp);
                      throw ValueUtil.indexedException(decode(1182, 1199, 5549), sb, c);
                    } else try {
                      cit.next();
                      UriCharacters.validateEscape(host, cit);
                    } catch (IllegalArgumentException e) {
                      StringBuilder sb = SharedHelpers.newBuilder();
                      String msg = SharedHelpers.appendIndexed(decode(1086, 1150, 3767), sb, c);
                      throw new IllegalArgumentException(msg, e);
                    }
                  }
                }
              } catch (IllegalArgumentException e) {
                // The failure keeps both the user info and the rejected host, so the fallback
                // output still shows them.
                throw new InvalidAuthorityException(new HostParts(userInfo, host, null),
                  decode(1262, 1279, 4481), e);
              }
            }

            // parsed is still null here unless the bracketed branch found nothing after ']'. Host
            // names and bracketed literals that have a port both continue here.
            if (parsed == null) {
              if (p > 0) {
                // The port text is taken by TextHelpers.tailFrom from position p of hp.
                port = TextHelpers.tailFrom(p, hp);
                try {
                  // This is a decimal parse. Non-numeric or out-of-range text throws
                  // NumberFormatException, and a leading '-' gives a negative value that is then
                  // rejected. NumberFormatException extends IllegalArgumentException, so the catch
                  // below handles both.
                  long portLong = Long.parseLong(port, 10);
                  if (portLong < 0L) {
                    StringBuilder sb = SharedHelpers.newBuilder();
                    throw new NumberFormatException(
                      ArgListWrapper.formatLong(decode(1199, 1223, 7530), sb, portLong));
                  }
                } catch (IllegalArgumentException e) {
                  // A port failure keeps the user info, the host and the raw port text in the
                  // partial authority.
                  throw new InvalidAuthorityException(new HostParts(userInfo, host, port),
                    decode(1223, 1242, 3509), e);
                }
              }
              // When p is not positive, port stays null and the authority has no port.
              parsed = new HostParts(userInfo, host, port);
            }
            out.host = parsed;
          } catch (InvalidAuthorityException e) {
            // The partial authority goes into out before the InvalidUriException is thrown, so the
            // fallback assembler includes it.
            out.host = e.mAuthority;
            throw new InvalidUriException(new UriAssembler(out), decode(2037, 2062, 5485));
          }
        }
      } else {
        // Without the marker, the path begins right after the scheme's colon, or at 0 when there
        // is no scheme.
        pathStart = idx;
      }

      // path part
      pathParse:
      if (pathStart < nc) {
        // The path ends at the boundary from the '?' and '#' positions, so a '/' inside the path
        // does not end it.
        int pathEnd = UriAssembler.firstDelimiter(
          new int[]{anyUri.indexOf('?', pathStart), anyUri.indexOf('#', pathStart)}, nc);
        String path = anyUri.substring(pathStart, pathEnd);
        try {
          if (!TextUtils.isEmpty(path)) {
            cit.setText(path);
            int len = path.length();
            int c = cit.current();
            // A path may start with one '/', but a second '/' right after it is rejected, because
            // a path starting with "//" would read as an authority.
            if (path.codePointAt(c) == '/') {
              c = cit.next();
              if (c < len && c != -1 && path.codePointAt(c) == '/') {
                throw SharedHelpers.newIllegalArgument(decode(1532, 1602, 2790));
              }
            }
            while (c < len && c != -1) {
              int cp1 = path.codePointAt(c);
              // Path characters may be unreserved, sub-delims, '/', ':', '@' or '%' escapes.
              if (!UriCharacters.isUnreserved(cp1) && !UriCharacters.isSubDelim(cp1)) {
                if (cp1 != '%') {
                  if (cp1 != '/' && cp1 != ':' && cp1 != '@') {
                    StringBuilder sb = SharedHelpers.newBuilder();
                    AndroidUtils.appendCharFromCode(decode(1419, 1451, 8153), sb, cp1);
                    throw ValueUtil.indexedException(decode(1451, 1468, 646), sb, c);
                  }
                } else try {
                  cit.next();
                  UriCharacters.validateEscape(path, cit);
                } catch (IllegalArgumentException e) {
                  StringBuilder sb = SharedHelpers.newBuilder();
                  String msg = SharedHelpers.appendIndexed(decode(1468, 1532, 5278), sb, c);
                  throw new IllegalArgumentException(msg, e);
                }
              }
              // The loop advances here rather than in a for header, because the leading '/' check
              // may already have moved c.
              c = cit.next();
            }
          }
        } catch (IllegalArgumentException e) {
          // A path failure returns the scheme, the opaque part and any host stored so far, without
          // the path.
          throw new InvalidUriException(new UriAssembler(out), decode(1993, 2022, 5969), e);
        }
        // The path is stored even when it is empty.
        out.path = new UriSegment(path);

        if (pathEnd < nc) {
          // pathEnd < nc means pathEnd sits on the '?' or '#' found above. cp decides which part
          // follows, and fragStart tracks where a fragment would begin.
          int cp = anyUri.codePointAt(pathEnd);
          int fragStart = pathEnd;

          // query part
          if (cp == '?') {
            // The query runs from its '?' up to the next '#', or to the end of the input.
            int queryEnd = anyUri.indexOf('#', pathEnd);
            if (queryEnd < 0) queryEnd = nc;
            String query = anyUri.substring(pathEnd, queryEnd);
            try {
              if (!TextUtils.isEmpty(query)) {
                cit.setText(query);
                int len = query.length();
                // The first code point is confirmed to be '?', and the for loop starts from
                // next(), so that '?' is not checked as content. Besides the path characters, the
                // query also accepts '?'.
                if (query.codePointAt(cit.current()) != '?') {
                  throw SharedHelpers.newIllegalArgument(decode(1602, 1647, 7096));
                }
                for (int c1 = cit.next(); c1 < len && c1 != -1; c1 = cit.next()) {
                  int cp1 = query.codePointAt(c1);
                  if (!UriCharacters.isUnreserved(cp1) && !UriCharacters.isSubDelim(cp1)) {
                    if (cp1 != '%') {
                      if (cp1 != '/' && cp1 != ':' && cp1 != '?' && cp1 != '@') {
                        StringBuilder sb = SharedHelpers.newBuilder();
                        AndroidUtils.appendCharFromCode(decode(1647, 1680, 5210), sb, cp1);
                        throw ValueUtil.indexedException(decode(1680, 1697, 6629), sb, c1);
                      }
                    } else try {
                      cit.next();
                      UriCharacters.validateEscape(query, cit);
                    } catch (IllegalArgumentException e) {
                      StringBuilder sb = SharedHelpers.newBuilder();
                      String msg = SharedHelpers.appendIndexed(decode(1697, 1762, 4785), sb, c1);
                      throw new IllegalArgumentException(msg, e);
                    }
                  }
                }
              }
            } catch (IllegalArgumentException e) {
              throw new InvalidUriException(new UriAssembler(out), decode(1762, 1796, 3557), e);
            }

            if (query.substring(1) != null) {
              String q1 = query.substring(1);
              // The query is stored without its leading '?', so a lone "?" gives an empty query
              // segment.
              out.query = new UriSegment(q1);
            }

            if (queryEnd >= nc) {
              // With no '#' after the query, the labelled break skips the fragment code.
              break pathParse;
            }
            // Otherwise cp is '#', and the fragment begins at queryEnd.
            cp = anyUri.codePointAt(queryEnd);
            fragStart = queryEnd;
          }

          // fragment part
          String frag = null;
          if (cp == '#') {
            frag = anyUri.substring(fragStart);
            String beforeFrag = anyUri.substring(idx, fragStart);
            if (!TextUtils.isEmpty(beforeFrag)) {
              // When a fragment exists, the opaque part is replaced by the text between idx and
              // the '#', so it no longer includes the fragment.
              out.opaquePart = new UriSegment(beforeFrag);
            }
          }
          try {
            // frag is null when cp is not '#'. TextUtils.isEmpty treats null as empty, so
            // validation is then skipped.
            if (!TextUtils.isEmpty(frag)) {
              cit.setText(frag);
              int len = frag.length();
              // As with the query, the leading '#' is confirmed and skipped. The same characters
              // as in a query are allowed.
              if (frag.codePointAt(cit.current()) != '#') {
                throw SharedHelpers.newIllegalArgument(decode(1796, 1842, 189));
              }
              for (int c1 = cit.next(); c1 < len && c1 != -1; c1 = cit.next()) {
                int cp1 = frag.codePointAt(c1);
                if (!UriCharacters.isUnreserved(cp1) && !UriCharacters.isSubDelim(cp1)) {
                  if (cp1 != '%') {
                    if (cp1 != '/' && cp1 != ':' && cp1 != '?' && cp1 != '@') {
                      StringBuilder sb = SharedHelpers.newBuilder();
                      AndroidUtils.appendCharFromCode(decode(1842, 1878, 7165), sb, cp1);
                      throw ValueUtil.indexedException(decode(1878, 1895, 4552), sb, c1);
                    }
                  } else try {
                    cit.next();
                    UriCharacters.validateEscape(frag, cit);
                  } catch (IllegalArgumentException e) {
                    StringBuilder sb = SharedHelpers.newBuilder();
                    String msg = SharedHelpers.appendIndexed(decode(1895, 1963, 8276), sb, c1);
                    throw new IllegalArgumentException(msg, e);
                  }
                }
              }
            }
          } catch (IllegalArgumentException e) {
            // A fragment failure returns every part stored so far, including the query.
            throw new InvalidUriException(new UriAssembler(out), decode(1963, 1993, 8559), e);
          }

          if (frag != null && frag.substring(1) != null) {
            String f1 = frag.substring(1);
            // The fragment is stored without its leading '#'.
            out.fragment = new UriSegment(f1);
          }
        }
      }
      // On success, every stored part is assembled.
      return new UriAssembler(out).toString();
    } catch (InvalidUriException e) {
      // Any InvalidUriException ends parsing, and the result is built from the parts collected
      // before the failure.
      return e.mParsedUri.build();
    }
  }

  /**
   * One table holds all message texts. Each decode call names a slice by start and end index along
   * with the key for that slice.
   */
  private static short[] encodedChars = {2911, 2927, 2916, 2921, 2913, 2921, 2860, 2927, 2925, 2914, 2914, 2915, 2936,
    2860, 2926, 2921, 2860, 2921, 2913, 2940, 2936, 2933, 255, 207, 196, 201, 193, 201, 140, 207, 195, 194, 216, 205,
    197, 194, 223, 140, 197, 192, 192, 201, 203, 205, 192, 140, 207, 196, 205, 222, 205, 207, 216, 201, 222,
    140, 9602, 9667, 9686, 9602, 9681, 9686, 9680, 9675, 9676, 9669, 9602, 9675, 9676, 9670, 9671, 9690, 9602,
    3925, 3860, 3841, 3925, 3862, 3866, 3857, 3856, 3925, 3845, 3866, 3868, 3867, 3841, 3925, 3866, 3859, 3859,
    3846, 3856, 3841, 3925, 1162, 1197, 1206, 1279, 1212, 1200, 1201, 1195, 1214, 1206, 1201, 1210, 1211, 1279,
    1214, 1201, 1279, 1206, 1201, 1193, 1214, 1203, 1206, 1211, 1279, 1196, 1212, 1207, 1210, 1202, 1210, 5905,
    5905, 7529, 7503, 7513, 7502, 7541, 7506, 7514, 7507, 7452, 7519, 7507, 7506, 7496, 7517, 7509, 7506, 7503,
    7452, 7509, 7504, 7504, 7513, 7515, 7517, 7504, 7452, 7519, 7508, 7517, 7502, 7517, 7519, 7496, 7513, 7502,
    7452, 5600, 5537, 5556, 5600, 5555, 5556, 5554, 5545, 5550, 5543, 5600, 5545, 5550, 5540, 5541, 5560, 5600,
    1783, 1745, 1735, 1744, 1771, 1740, 1732, 1741, 1666, 1729, 1741, 1740, 1750, 1731, 1739, 1740, 1745, 1666,
    1739, 1740, 1748, 1731, 1742, 1739, 1734, 1666, 1746, 1735, 1744, 1729, 1735, 1740, 1750, 1666, 1735, 1740,
    1729, 1741, 1734, 1735, 1734, 1666, 1729, 1738, 1731, 1744, 1731, 1729, 1750, 1735, 1744, 1666, 1731, 1750,
    1666, 1745, 1750, 1744, 1739, 1740, 1733, 1666, 1739, 1740, 1734, 1735, 1754, 1666, 1041, 2400, 2373, 2373,
    2380, 2382, 2376, 2373, 2313, 2378, 2369, 2376, 2395, 2376, 2378, 2397, 2380, 2395, 2313, 9836, 9773, 9784,
    9836, 9791, 9784, 9790, 9765, 9762, 9771, 9836, 9765, 9762, 9768, 9769, 9780, 9836, 9906, 9899, 9901, 9935,
    9947, 9882, 9887, 9887, 9865, 9886, 9864, 9864, 9947, 9874, 9864, 9947, 9876, 9877, 9879, 9858, 9947, 9869,
    9882, 9879, 9874, 9887, 9947, 9882, 9871, 9947, 9871, 9875, 9886, 9947, 9886, 9877, 9887, 9947, 9876, 9885,
    9947, 9882, 9877, 9947, 9906, 9899, 9901, 9933, 9947, 9882, 9887, 9887, 9865, 9886, 9864, 9864, 9947, 9864,
    9871, 9865, 9874, 9877, 9884, 9756, 9770, 9772, 9760, 9761, 9771, 9839, 9771, 9760, 9786, 9773, 9763, 9770,
    9839, 9772, 9760, 9763, 9760, 9761, 9839, 9789, 9786, 9761, 9839, 9771, 9770, 9787, 9770, 9772, 9787, 9770,
    9771, 9839, 9774, 9787, 9839, 9788, 9787, 9789, 9766, 9761, 9768, 9839, 9766, 9761, 9771, 9770, 9783, 9839,
    4714, 4686, 4692, 4692, 4686, 4681, 4672, 4615, 4687, 4674, 4703, 4615, 4675, 4686, 4672, 4686, 4691, 4615,
    4677, 4674, 4673, 4680, 4693, 4674, 4615, 4676, 4680, 4683, 4680, 4681, 4615, 4678, 4691, 4615, 4692, 4691,
    4693, 4686, 4681, 4672, 4615, 4686, 4681, 4675, 4674, 4703, 4615, 4035, 4070, 4070, 4079, 4077, 4075, 4070,
    4010, 4070, 4079, 4068, 4077, 4094, 4066, 4010, 4073, 4069, 4070, 4069, 4068, 4010, 4088, 4095, 4068, 4010,
    4089, 4094, 4075, 4088, 4094, 4067, 4068, 4077, 4010, 4075, 4094, 4010, 4089, 4094, 4088, 4067, 4068, 4077,
    4010, 4067, 4068, 4078, 4079, 4082, 4010, 6622, 6599, 6593, 6563, 6583, 6646, 6643, 6643, 6629, 6642, 6628,
    6628, 6583, 6646, 6627, 6583, 6627, 6655, 6642, 6583, 6642, 6649, 6643, 6583, 6648, 6641, 6583, 6622, 6599,
    6593, 6561, 6583, 6646, 6643, 6643, 6629, 6642, 6628, 6628, 6583, 6650, 6626, 6628, 6627, 6583, 6655, 6646,
    6625, 6642, 6583, 6646, 6627, 6583, 6650, 6648, 6628, 6627, 6583, 6563, 6583, 6648, 6644, 6627, 6642, 6627,
    6628, 4670, 4647, 4641, 4673, 4695, 4634, 4610, 4612, 4611, 4695, 4639, 4630, 4609, 4626, 4695, 4687, 4695,
    4632, 4613, 4695, 4625, 4626, 4608, 4626, 4613, 4695, 4615, 4638, 4626, 4628, 4626, 4612, 5798, 5823, 5817,
    5849, 5839, 5774, 5771, 5771, 5789, 5770, 5788, 5788, 5839, 5784, 5766, 5787, 5767, 5839, 5781, 5770, 5789,
    5760, 5839, 5770, 5763, 5766, 5788, 5766, 5760, 5761, 5839, 5762, 5786, 5788, 5787, 5839, 5767, 5774, 5785,
    5770, 5839, 5774, 5787, 5839, 5763, 5770, 5774, 5788, 5787, 5839, 5760, 5761, 5770, 5839, 5761, 5760, 5761,
    5826, 5781, 5770, 5789, 5760, 5839, 5791, 5766, 5770, 5772, 5770, 5077, 5068, 5066, 5034, 5052, 5117, 5112,
    5112, 5102, 5113, 5103, 5103, 5052, 5099, 5109, 5096, 5108, 5052, 5077, 5068, 5066, 5032, 5052, 5113, 5106,
    5112, 5109, 5106, 5115, 5052, 5105, 5097, 5103, 5096, 5052, 5103, 5100, 5113, 5119, 5109, 5114, 5093, 5052,
    5113, 5092, 5117, 5119, 5096, 5104, 5093, 5052, 5032, 5052, 5077, 5068, 5066, 5032, 5052, 5107, 5119, 5096,
    5113, 5096, 5103, 5040, 5052, 5114, 5107, 5097, 5106, 5112, 5052, 9623, 9688, 9684, 9667, 9682, 9667, 9668,
    4539, 4514, 4516, 4548, 4562, 4485, 4507, 4486, 4506, 4509, 4487, 4486, 4562, 4488, 4503, 4480, 4509, 4562,
    4503, 4510, 4507, 4481, 4507, 4509, 4508, 4562, 4511, 4487, 4481, 4486, 4562, 4506, 4499, 4484, 4503, 4562,
    4506, 4499, 4484, 4503, 4562, 4503, 4490, 4499, 4497, 4486, 4510, 4491, 4562, 4554, 4562, 4482, 4507, 4503,
    4497, 4503, 4481, 4574, 4562, 4500, 4509, 4487, 4508, 4502, 4562, 8204, 8284, 8261, 8265, 8271, 8265, 8287,
    9892, 9917, 9915, 9947, 9933, 9856, 9880, 9886, 9881, 9933, 9859, 9858, 9881, 9933, 9864, 9859, 9865, 9933,
    9882, 9860, 9881, 9861, 9933, 9868, 9933, 9886, 9860, 9859, 9866, 9857, 9864, 9933, 9870, 9858, 9857, 9858,
    9859, 4666, 4643, 4661, 4614, 4615, 4614, 4609, 4630, 4691, 4626, 4631, 4631, 4609, 4630, 4608, 4608, 4691,
    4615, 4618, 4611, 4630, 4608, 4691, 4637, 4636, 4615, 4691, 4608, 4614, 4611, 4611, 4636, 4609, 4615, 4630,
    4631, 9557, 9588, 9531, 9592, 9587, 9594, 9577, 9594, 9592, 9583, 9598, 9577, 9576, 9531, 9594, 9597, 9583,
    9598, 9577, 9531, 9588, 9579, 9598, 9589, 9586, 9589, 9596, 9531, 9593, 9577, 9594, 9592, 9584, 9598, 9583,
    9531, 9532, 9536, 9532, 9900, 9865, 9865, 9856, 9858, 9860, 9865, 9925, 9862, 9869, 9860, 9879, 9860, 9862,
    9873, 9856, 9879, 9925, 9860, 9873, 9925, 9878, 9873, 9860, 9879, 9873, 9925, 9866, 9859, 9925, 9865, 9868,
    9873, 9856, 9879, 9860, 9865, 9925, 7951, 7999, 7976, 7980, 7974, 7940, 7993, 7976, 7999, 7980, 7993, 7970,
    7999, 8046, 7982, 7992, 7999, 7999, 7976, 7971, 7993, 8045, 7972, 7998, 8045, 7997, 7980, 7998, 7993, 8045,
    7993, 7973, 7976, 8045, 7976, 7971, 7977, 8045, 7970, 7979, 8045, 7998, 7993, 7999, 7972, 7971, 7978, 8603,
    8578, 8690, 8638, 8635, 8614, 8631, 8608, 8627, 8638, 8690, 8625, 8627, 8636, 8636, 8637, 8614, 8690, 8624,
    8631, 8690, 8631, 8639, 8610, 8614, 8619, 9489, 9480, 9502, 9517, 9516, 9517, 9514, 9533, 9486, 9582, 9592,
    9591, 9592, 9489, 9480, 9502, 9517, 9516, 9517, 9514, 9533, 9497, 9532, 9532, 9514, 9533, 9515, 9515, 9592,
    9525, 9521, 9515, 9515, 9521, 9526, 9535, 9592, 9531, 9524, 9527, 9515, 9521, 9526, 9535, 9592, 9530, 9514,
    9529, 9531, 9523, 9533, 9516, 3839, 3800, 3780, 3779, 3735, 3796, 3800, 3801, 3779, 3798, 3806, 3801, 3780,
    3735, 3806, 3801, 3777, 3798, 3803, 3806, 3795, 3735, 3783, 3794, 3781, 3796, 3794, 3801, 3779, 3735, 3794,
    3801, 3796, 3800, 3795, 3794, 3795, 3735, 3796, 3807, 3798, 3781, 3798, 3796, 3779, 3794, 3781, 3735, 3798,
    3779, 3735, 3780, 3779, 3781, 3806, 3801, 3792, 3735, 3806, 3801, 3795, 3794, 3791, 3735, 8253, 8218, 8198,
    8193, 8277, 8214, 8218, 8219, 8193, 8212, 8220, 8219, 8198, 8277, 8220, 8217, 8217, 8208, 8210, 8212, 8217,
    8277, 8214, 8221, 8212, 8199, 8212, 8214, 8193, 8208, 8199, 8277, 5517, 5580, 5593, 5517, 5598, 5593, 5599,
    5572, 5571, 5578, 5517, 5572, 5571, 5577, 5576, 5589, 5517, 7482, 7429, 7448, 7454, 7498, 7433, 7435, 7428,
    7428, 7429, 7454, 7498, 7432, 7439, 7498, 7428, 7439, 7437, 7435, 7454, 7427, 7452, 7439, 7498, 3580, 3547,
    3523, 3540, 3545, 3548, 3537, 3477, 3525, 3546, 3527, 3521, 3477, 3547, 3520, 3544, 3543, 3536, 3527, 10157,
    10122, 10134, 10129, 10181, 10118, 10116, 10123, 10123, 10122, 10129, 10181, 10119, 10112, 10181, 10112,
    10120, 10133, 10129, 10140, 4552, 4591, 4599, 4576, 4589, 4584, 4581, 4513, 4585, 4590, 4594, 4597, 4513,
    4591, 4576, 4588, 4580, 2109, 2074, 2054, 2049, 2133, 2054, 2049, 2055, 2076, 2075, 2066, 2133, 2054, 2049,
    2068, 2055, 2049, 2064, 2065, 2133, 2050, 2076, 2049, 2077, 2133, 2070, 2074, 2073, 2074, 2075, 2133, 2141,
    2130, 2127, 2130, 2140, 2726, 2695, 2760, 2688, 2695, 2715, 2716, 2760, 2715, 2716, 2714, 2689, 2694, 2703,
    2760, 2719, 2697, 2715, 2760, 2712, 2714, 2701, 2715, 2701, 2694, 2716, 7979, 7948, 7956, 7939, 7950, 7947,
    7942, 8002, 7959, 7953, 7943, 7952, 7947, 7948, 7940, 7949, 4406, 4371, 4371, 4378, 4376, 4382, 4371, 4447,
    4371, 4378, 4369, 4376, 4363, 4375, 4447, 4375, 4378, 4359, 4447, 4365, 4362, 4369, 4447, 4417, 4427, 4447,
    4380, 4375, 4382, 4365, 4382, 4380, 4363, 4378, 4365, 4364, 4447, 4364, 4363, 4382, 4365, 4363, 4374, 4369,
    4376, 4447, 4382, 4363, 4447, 4364, 4363, 4365, 4374, 4369, 4376, 4447, 4374, 4369, 4379, 4378, 4359, 4447,
    8073, 8120, 8109, 8113, 8185, 8122, 8118, 8119, 8109, 8120, 8112, 8119, 8106, 8185, 8112, 8117, 8117, 8124,
    8126, 8120, 8117, 8185, 8122, 8113, 8120, 8107, 8120, 8122, 8109, 8124, 8107, 8185, 678, 743, 754, 678, 757,
    754, 756, 751, 744, 737, 678, 751, 744, 738, 739, 766, 678, 5326, 5375, 5354, 5366, 5310, 5373, 5361, 5360,
    5354, 5375, 5367, 5360, 5357, 5310, 5367, 5360, 5352, 5375, 5362, 5367, 5370, 5310, 5358, 5371, 5356, 5373,
    5371, 5360, 5354, 5310, 5371, 5360, 5373, 5361, 5370, 5371, 5370, 5310, 5373, 5366, 5375, 5356, 5375, 5373,
    5354, 5371, 5356, 5310, 5375, 5354, 5310, 5357, 5354, 5356, 5367, 5360, 5369, 5310, 5367, 5360, 5370, 5371,
    5350, 5310, 2742, 2695, 2706, 2702, 2758, 2693, 2695, 2696, 2696, 2697, 2706, 2758, 2709, 2706, 2695, 2708,
    2706, 2758, 2705, 2703, 2706, 2702, 2758, 2706, 2705, 2697, 2758, 2709, 2698, 2695, 2709, 2702, 2691, 2709,
    2758, 2753, 2761, 2761, 2753, 2758, 2705, 2702, 2691, 2696, 2758, 2739, 2708, 2703, 2758, 2693, 2697, 2696,
    2706, 2695, 2703, 2696, 2709, 2758, 2695, 2696, 2758, 2695, 2707, 2706, 2702, 2697, 2708, 2703, 2706, 2719,
    7145, 7117, 7133, 7114, 7105, 7064, 7125, 7117, 7115, 7116, 7064, 7115, 7116, 7129, 7114, 7116, 7064, 7119,
    7121, 7116, 7120, 7064, 7161, 7147, 7163, 7153, 7153, 7064, 7113, 7117, 7133, 7115, 7116, 7121, 7127, 7126,
    7064, 7125, 7129, 7114, 7123, 7064, 7071, 7047, 7071, 5131, 5167, 5183, 5160, 5155, 5242, 5177, 5173, 5172,
    5166, 5179, 5171, 5172, 5161, 5242, 5171, 5174, 5174, 5183, 5181, 5179, 5174, 5242, 5177, 5170, 5179, 5160,
    5179, 5177, 5166, 5183, 5160, 5242, 6597, 6532, 6545, 6597, 6550, 6545, 6551, 6540, 6539, 6530, 6597, 6540,
    6539, 6529, 6528, 6557, 6597, 4832, 4804, 4820, 4803, 4808, 4753, 4818, 4830, 4831, 4805, 4816, 4824, 4831,
    4802, 4753, 4824, 4831, 4807, 4816, 4829, 4824, 4821, 4753, 4801, 4820, 4803, 4818, 4820, 4831, 4805, 4753,
    4820, 4831, 4818, 4830, 4821, 4820, 4821, 4753, 4818, 4825, 4816, 4803, 4816, 4818, 4805, 4820, 4803, 4753,
    4816, 4805, 4753, 4802, 4805, 4803, 4824, 4831, 4822, 4753, 4824, 4831, 4821, 4820, 4809, 4753, 3504, 3479,
    3468, 3525, 3462, 3466, 3467, 3473, 3460, 3468, 3467, 3456, 3457, 3525, 3468, 3467, 3475, 3460, 3465, 3468,
    3457, 3525, 3476, 3472, 3456, 3479, 3484, 3525, 3478, 3473, 3479, 3468, 3467, 3458, 251, 207, 220, 218, 208,
    216, 211, 201, 157, 208, 200, 206, 201, 157, 206, 201, 220, 207, 201, 157, 202, 212, 201, 213, 157, 252,
    238, 254, 244, 244, 157, 211, 200, 208, 223, 216, 207, 157, 206, 212, 218, 211, 157, 154, 158, 154, 7099,
    7055, 7068, 7066, 7056, 7064, 7059, 7049, 7133, 7070, 7058, 7059, 7049, 7068, 7060, 7059, 7054, 7133, 7060,
    7057, 7057, 7064, 7066, 7068, 7057, 7133, 7070, 7061, 7068, 7055, 7068, 7070, 7049, 7064, 7055, 7133, 4584,
    4521, 4540, 4584, 4539, 4540, 4538, 4513, 4518, 4527, 4584, 4513, 4518, 4524, 4525, 4528, 4584, 8210, 8230,
    8245, 8243, 8249, 8241, 8250, 8224, 8308, 8247, 8251, 8250, 8224, 8245, 8253, 8250, 8231, 8308, 8253, 8250,
    8226, 8245, 8248, 8253, 8240, 8308, 8228, 8241, 8230, 8247, 8241, 8250, 8224, 8308, 8241, 8250, 8247, 8251,
    8240, 8241, 8240, 8308, 8247, 8252, 8245, 8230, 8245, 8247, 8224, 8241, 8230, 8308, 8245, 8224, 8308, 8231,
    8224, 8230, 8253, 8250, 8243, 8308, 8253, 8250, 8240, 8241, 8236, 8308, 8506, 8477, 8454, 8527, 8460, 8448,
    8449, 8475, 8462, 8454, 8449, 8458, 8459, 8527, 8454, 8449, 8473, 8462, 8451, 8454, 8459, 8527, 8457, 8477,
    8462, 8456, 8450, 8458, 8449, 8475, 5892, 5923, 5944, 6001, 5938, 5950, 5951, 5925, 5936, 5944, 5951, 5940,
    5941, 6001, 5936, 5951, 6001, 5944, 5951, 5927, 5936, 5949, 5944, 5941, 6001, 5921, 5936, 5925, 5945, 2216,
    2176, 2205, 2201, 2196, 2253, 2200, 2207, 2180, 2238, 2201, 2207, 2180, 2179, 2186, 5432, 5379, 5388, 5391,
    5377, 5384, 5453, 5401, 5378, 5453, 5405, 5388, 5407, 5406, 5384, 5453, 5388, 5400, 5401, 5381, 5378, 5407,
    5380, 5401, 5396};

  /**
   * Builds a string of end - start chars, each one table element XORed with key and narrowed to
   * char. It needs 0 <= start <= end <= encodedChars.length; otherwise array allocation or
   * indexing throws.
   */
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(cs);
  }
}
