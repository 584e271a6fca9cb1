/*
 * Turns a VerificationStatus into the set of IssueType values it raises: unverified and
 * empty-permission states are flagged first, then the status kind decides which of READ and WRITE
 * is required and which is extra. Kinds with ordinal 0 or 1 require WRITE and flag READ, ordinal 2
 * requires READ and flags WRITE, ordinal 4 yields UNSUPPORTED, and other ordinals add nothing
 * more.
 */
package app.media;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FeatureSetResolver {
    public final LookupCache resultCache = new LookupCache(0);
    public final PackageManager packageManager;

    public FeatureSetResolver(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public HashSet resolveRequired(VerificationStatus status) {
        Set setOf;
        Set set;
        HashSet newHashSet = CollectionFactory.newHashSet();
        if (!status.verified) {
            newHashSet.add(IssueType.NOT_VERIFIED);
        }
        Set<PermissionKind> set2 = status.permissions;
        // An empty permission set also lacks the required permission, so for ordinal 0 it yields
        // both NO_PERMISSIONS and MISSING_PERMISSION.
        if (set2.isEmpty()) {
            newHashSet.add(IssueType.NO_PERMISSIONS);
        }
        HashSet newHashSet2 = CollectionFactory.newHashSet();
        int ordinal = status.kind.ordinal();
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                PermissionKind permissionKind = PermissionKind.READ;
                if (!set2.contains(permissionKind)) {
                    set = Collections.singleton(IssueType.MISSING_PERMISSION);
                } else {
                    set = Collections.emptySet();
                }
                newHashSet2.addAll(set);
                // For example, ordinal 2 with only WRITE granted yields MISSING_PERMISSION and
                // EXTRA_PERMISSION together.
                setOf = set2.contains(PermissionKind.WRITE) ? Collections.singleton(IssueType.EXTRA_PERMISSION) : Collections.emptySet();
                newHashSet2.addAll(setOf);
            } else if (ordinal == 4) {
                newHashSet2.add(IssueType.UNSUPPORTED);
            }
            newHashSet.addAll(newHashSet2);
            return newHashSet;
        }
        PermissionKind permissionKind2 = PermissionKind.WRITE;
        if (!set2.contains(permissionKind2)) {
            setOf = Collections.singleton(IssueType.MISSING_PERMISSION);
        } else {
            setOf = Collections.emptySet();
        }
        newHashSet2.addAll(setOf);
        setOf = set2.contains(PermissionKind.READ) ? Collections.singleton(IssueType.EXTRA_PERMISSION) : Collections.emptySet();
        newHashSet2.addAll(setOf);
        newHashSet.addAll(newHashSet2);
        return newHashSet;
    }
}
