/*
 * A predicate over JSON records that checks a type letter and a matching id: kind 0 wants t "l"
 * with lid, kind 1 t "m" with mid, any other kind t "s" with sid. E.g. new JsonIdMatcher(7, 1)
 * accepts {"t":"m","mid":7} and rejects {"t":"l","lid":7}.
 */
package app.catalog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class JsonIdMatcher implements Function1 {
    public final int kind;
    public final int targetId;

    public JsonIdMatcher(int targetId, int kind) {
        this.kind = kind;
        this.targetId = targetId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        JSONObject jSONObject = (JSONObject) obj;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                // A missing id reads as -1, so a target of -1 also accepts a record of the right
                // type without the id field.
                return "l".equals(jSONObject.optString("t")) && jSONObject.optInt("lid", -1) == targetId;
            case 1:
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                return "m".equals(jSONObject.optString("t")) && jSONObject.optInt("mid", -1) == targetId;
            default:
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                return "s".equals(jSONObject.optString("t")) && jSONObject.optInt("sid", -1) == targetId;
        }
    }
}
