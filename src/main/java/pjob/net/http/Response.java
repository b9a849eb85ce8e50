package pjob.net.http;

/**
 * 服务器返回的通用结构 {"code":"200","msg":"...","data":...,"totalPage":n}
 */
public class Response<T> {

    public String code;
    public String msg;
    public T data;
    public int totalPage;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
