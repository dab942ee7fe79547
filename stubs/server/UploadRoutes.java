// Stands in for the backend's upload service: saved "file" parts are answered with their relative paths
// under the static files base (endpoints.md §15).
package server;

public class UploadRoutes {

    static Object saved(Req r) {
        if (r.files().isEmpty()) {
            throw new BackendServer.ApiError(0, "上传失败");
        }
        return String.join(",", r.files());
    }

    public static void register(BackendServer s) {
        s.route("api", "upload/imageToUrlArr", UploadRoutes::saved);
        s.route("shop", "upload/imageToUrlArr", UploadRoutes::saved);
        s.route("api", "upload/imageToUrl", UploadRoutes::saved);
    }
}
