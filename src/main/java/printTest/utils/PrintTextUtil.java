/*
 * Two helpers for printing: one turns an action-only service Intent into an explicit one, and the
 * other centres a ticket heading by its GBK byte width.
 */
package printTest.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.nio.charset.Charset;
import java.util.List;

public class PrintTextUtil {

    /**
     * 把只带 action 的隐式 Intent 变成指向唯一匹配服务的显式 Intent。
     * 没有或有多个服务匹配时返回 null。
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Exactly one match is required, so zero matching services or several give null.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        ComponentName component = new ComponentName(serviceInfo.serviceInfo.packageName,
                serviceInfo.serviceInfo.name);
        // The copy keeps the implicit intent's action and extras, and then only the resolved
        // component is added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * 标题居中：按 GBK 字节数计宽（汉字占两格），前面补空格，返回带换行的一整行。
     */
    public static String headCenter(String text, int lineWidth) {
        int width = text.getBytes(Charset.forName("GBK")).length;
        StringBuilder line = new StringBuilder();
        // The padding is half the leftover width, rounded down; for example, "小票" is 4 GBK bytes,
        // so in a 32-wide line (32-4)/2 = 14 spaces come first. Text wider than the line gets no
        // padding.
        for (int i = 0; i < (lineWidth - width) / 2; i++) {
            line.append(' ');
        }
        return line.append(text).append('\n').toString();
    }
}
