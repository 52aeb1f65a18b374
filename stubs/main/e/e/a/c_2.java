package e.e.a;

import java.util.List;

/** Stand-in for XXPermissions' OnPermissionCallback, under its shrunk name. */
public interface c_2 {
    /** onDenied(denied permissions, never ask again) */
    void a(List<String> permissions, boolean never);

    /** onGranted(granted permissions, all granted) */
    void b(List<String> permissions, boolean all);
}
