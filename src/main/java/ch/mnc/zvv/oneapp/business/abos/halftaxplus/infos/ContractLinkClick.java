/*
 * Click callback that acts on a stored URL or number using a stored Context, with kind alone
 * choosing the branch. Kinds 0 and 1 open the URL in a browser, kinds 2 and 3 start a VIEW intent
 * for it, and any other kind dials it. The Integer handed to the generic invoke is unboxed and
 * passed on with kind.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import host.BottomSheetHost;

import ch.mnc.zvv.oneapp.extensions.CommonExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ContractLinkClick implements Function1 {
    public final Context context;
    public final String url;
    public final int kind;

    public ContractLinkClick(Context context, String url, int kind) {
        this.kind = kind;
        this.context = context;
        this.url = url;
    }

    /**
     * Sets the same three fields as the other constructor; only the order of the url and context
     * arguments differs.
     */
    public ContractLinkClick(String url, Context context, int kind) {
        this.kind = kind;
        this.url = url;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        invoke(kind, ((Integer) value).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int kind, int index) {
        String url = this.url;
        switch(kind) {
            case 0:
                // A null url makes kinds 0 and 1 do nothing.
                if(url != null) {
                    CommonExtensionsKt.openInBrowser(url, this.context);
                }
                break;
            case 1:
                if(url != null) {
                    CommonExtensionsKt.openInBrowser(url, this.context);
                }
                break;
            case 2:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                break;
            case 3:
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(url));
                context.startActivity(intent2);
                break;
            default:
                // Dialing starts from the activity found for the stored context and is skipped
                // when none is found; the stored value is appended to a tel: prefix, so 123
                // becomes tel:123.
                Context context = BottomSheetHost.findActivity(this.context);
                if (context != null) {
                    Intent intent3 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.url));
                    context.startActivity(intent3);
                }

        }
    }
}
