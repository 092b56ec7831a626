/*
 * Lists by name the fields a request asks the backend for, such as "orders" from
 * S2C_info.Companion.getFieldName().
 */
package app.rewards.model;

import com.UnProguard;

import java.util.ArrayList;
import java.util.List;

/** Names the fields a request asks for. */
public class RequestData implements UnProguard {
    /**
     * Starts empty, so names can be added at once without a null check.
     */
    private List<String> fields = new ArrayList<>();

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
