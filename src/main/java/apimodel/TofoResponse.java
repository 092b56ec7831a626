package apimodel;

/** tofo's post list answer: {"data":{"user":{...}}}. */
public class TofoResponse {
    private TofoData data;

    public TofoData getData() { return data; }
}
