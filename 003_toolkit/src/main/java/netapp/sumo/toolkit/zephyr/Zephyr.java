package netapp.sumo.toolkit.zephyr;

/**
 * The values of the enumerated API fields; the index of a value is what the
 * objects and panels keep.
 */
public class Zephyr
{
    /** Match, set, clear or leave a file attribute. */
    public static final String[] FILE_ATTRIB_OPTIONS =
        { "match", "set", "clear", "leave" };

    /** Retarget the source link, add the destination as a replica, or leave the links. */
    public static final String[] UPDATE_DFS_LINK =
        { "retarget", "add-replica", "none" };

    /** Translate local trustees and create missing SIDs, remove them, or translate them. */
    public static final String[] LOCAL_TRUSTEE_PROC =
        { "translate-create", "remove", "translate" };

    /** When a local trustee cannot be translated: use the local administrator, delete the ACEs, or leave it. */
    public static final String[] LOCAL_TRUSTEE_FAILURE_PROC =
        { "replace-with-admin", "delete-ace", "leave" };

    /** Copy security descriptors always, never, or when new source files are copied. */
    public static final String[] SECURITY_DESCRIPTOR_COPY =
        { "always", "never", "new-files" };

    /** Copy, or copy and delete the source. */
    public static final String[] MOVE_METHODS =
        { "copy-paste", "copy-paste-delete" };

    /** The data protection states of a link. */
    public static final String[] DP_STATES =
        { "unknown", "not-protectable", "unprotected", "protected",
          "protection-pending", "protection-degraded", "failed-over" };

    /** The data protection states as shown to the user. */
    public static final String[] DP_UI_STATES =
        { "Unknown", "Not Protectable", "Not Protected", "Protected",
          "Protection Pending", "Protection Degraded", "Failed Over" };
}
