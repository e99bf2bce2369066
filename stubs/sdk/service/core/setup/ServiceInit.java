// Plain stand-in for the service SDK's set-up (the SDK cannot be had here): nothing to start.
package sdk.service.core.setup;

import android.content.Context;

import com.service.kit.ServiceConfig;

public class ServiceInit {
    public static void init(Context context, ServiceConfig config) {
    }
}
