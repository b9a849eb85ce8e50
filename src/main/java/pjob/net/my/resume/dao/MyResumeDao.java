/*
 * Static methods for the resume requests, each starting an HttpNet call with a BaseCallBack that
 * turns the reply into a result for the caller's callback. Every result, failures included,
 * reaches the caller only through a Runnable posted to HttpNet.handler, so the caller's callback
 * runs on that handler's thread. Some methods parse the reply with a new Gson into a model bean
 * and others pass it through raw. Parse errors are reported in one of four ways depending on the
 * method: success(null), failed with the raw reply, success with the raw reply, or failed with the
 * exception. The class holds no state, so calls are independent.
 */
package pjob.net.my.resume.dao;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.my.resume.model.ApplyHistory;
import pjob.net.my.resume.model.EduSaveBean;
import pjob.net.my.resume.model.HeadBean;
import pjob.net.my.resume.model.PerResumeBean;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.StyleImgBean;
import pjob.net.my.resume.model.TagBean;
import pjob.net.my.resume.model.WorkSavaBean;

/**
 * @des 我的简历数据层
 */

public class MyResumeDao {

    /**
     * Parses the reply into a ResumeBean. Any exception while parsing, including a
     * NullPointerException from a null reply, becomes success(null). Callers therefore have to
     * treat a null success result as a bad reply rather than wait for failed.
     */
    public static void getResumeInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // The bean is built before posting, so the Runnable only hands over a finished
                    // object. It is final so the anonymous class can capture it.
                    final ResumeBean user = gson.fromJson(data.toString(), ResumeBean.class);

                    // Parsing runs on the thread that reported the reply; only the delivery moves
                    // to HttpNet.handler.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(user);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            // Transport failures forward the reply data unchanged to callBack.failed, as in every
            // method here.
            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Same contract as getResumeInfo, but the reply becomes a TagBean, and a parse error again
     * arrives as success(null).
     */
    public static void getTagInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    final TagBean tagBean = gson.fromJson(data.toString(), TagBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(tagBean);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Forwards the raw reply to callBack.success without parsing. The catch covers only the post
     * call, and if posting throws, the caller sees success(null).
     */
    public static void saveTag(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Behaves like saveTag: raw reply on success, success(null) only if posting throws, and raw
     * data on failure.
     */
    public static void saveBasic(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * There is no try block here. The raw reply is posted to callBack.success as is, even when it
     * is null, and any exception from posting leaves this success method uncaught.
     */
    public static void saveJobIntent(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Adds or saves an education entry and parses the reply as EduSaveBean. Only
     * JsonSyntaxException is caught here, and in that case callBack.failed receives the raw reply.
     */
    public static void addEduItem(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // Only JsonSyntaxException is caught, so a null reply that fails on toString
                    // leaves this method without posting any callback.
                    final EduSaveBean eduSaveBean = gson.fromJson(data.toString(), EduSaveBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(eduSaveBean);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    // The stack trace is printed before the raw reply is forwarded, so a malformed
                    // reply is both logged and reported as a failure.
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(data);
                        }
                    });
                }

            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * delEduItem, delWorkItem and delStyleItem all forward the raw reply unchanged, with no
     * parsing and no try block, in the same way as saveJobIntent.
     */
    public static void delEduItem(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Same pass-through as delEduItem, applied to a work entry.
     */
    public static void delWorkItem(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Saves a work entry and parses the reply as WorkSavaBean. On JsonSyntaxException the trace is
     * printed and callBack.failed receives the raw reply.
     */
    public static void saveWorkItem(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // Apart from the bean type, this follows addEduItem: a JsonSyntaxException
                    // becomes failed with the raw reply, and other exceptions post nothing.
                    final WorkSavaBean workSavaBean = gson.fromJson(data.toString(), WorkSavaBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(workSavaBean);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(data);
                        }
                    });
                }

            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Uploads files through doHttpRequestWithFile2 with Object-valued params, unlike the String
     * maps of the other requests. A reply that Gson cannot read as StyleImgBean is still reported
     * as success, carrying the raw reply. Callers have to check whether they received a
     * StyleImgBean or other data.
     */
    public static void uploadFile(String url, HashMap<String, Object> params, Map<String, File> files, final BaseCallBack callBack) {
        HttpNet.doHttpRequestWithFile2(url, params, files, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    final StyleImgBean styleImgBean = gson.fromJson(data.toString(), StyleImgBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(styleImgBean);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    // Here the fallback is success with the raw reply, not success(null) or failed
                    // as in the other parsing methods.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                }

            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Uploads files through doHttpRequestWithFile, not the variant used by uploadFile, and parses
     * the reply as HeadBean.
     */
    public static void uploadHeadFile(String url, HashMap<String, Object> params, Map<String, File> files, final BaseCallBack callBack) {
        HttpNet.doHttpRequestWithFile(url, params, files, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    final HeadBean headBean = gson.fromJson(data.toString(), HeadBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(headBean);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A HeadBean parse error gives the caller null, not the raw reply, so
                            // a null result is the only sign that this reply could not be read.
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Pass-through like delEduItem.
     */
    public static void delStyleItem(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Parses the reply into a PerResumeBean. Like getResumeInfo, it turns any exception into
     * success(null).
     */
    public static void getPerRusume(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    final PerResumeBean perResumeBean = gson.fromJson(data.toString(), PerResumeBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(perResumeBean);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Pass-through like saveTag; the catch covers only the post call and yields success(null).
     */
    public static void sendEmail(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Pass-through like saveJobIntent, with no try block around the post.
     */
    public static void updateResume(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });

            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Saves a project entry. The reply is parsed as WorkSavaBean, the same type as work entries.
     * On JsonSyntaxException callBack.failed receives the raw reply.
     */
    public static void saveProItem(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // The bean type matches saveWorkItem, so one handler for WorkSavaBean can
                    // serve both save calls.
                    final WorkSavaBean workSavaBean = gson.fromJson(data.toString(), WorkSavaBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(workSavaBean);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(data);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });

            }
        });
    }

    /**
     * Parses a list reply with a TypeToken. Response<List<ApplyHistory>> is generic, and a plain
     * Class argument would lose the ApplyHistory element type, leaving Gson to fill the list with
     * its default map objects.
     */
    public static void getDeliveryRecord(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<Response<List<ApplyHistory>>>() {
                    }.getType();
                    final Response<List<ApplyHistory>> response = gson.fromJson(data.toString(), jsonType);
                    // A null parse result is turned into an exception so it takes the same failure
                    // path as malformed JSON. Callers never receive success(null) from this
                    // method.
                    if (response == null) throw new RuntimeException();

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });
                } catch (Exception e) {
                    // JSON数据解析错误会跑到failed方法
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the other parsing methods, the failure carries the exception
                            // itself, not the raw reply. failed may therefore receive either an
                            // Exception from here or the transport's data from the failed branch
                            // below.
                            callBack.failed(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }


}
