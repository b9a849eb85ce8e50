/*
 * Wraps each user-account request in a static method that hands the caller's method, url and
 * params to HttpNet.doHttpRequest. Every call to the caller's BaseCallBack happens inside a
 * Runnable posted to HttpNet.handler. The methods differ only in how they treat a successful
 * response. login and thirdLogin parse it into a UserBean first and report success(null) when Gson
 * throws JsonSyntaxException. register and Bind parse inside an already posted Runnable, post
 * again with the UserBean, and show a toast instead of calling back when parsing fails. The other
 * five pass the raw response through, and every failure path forwards the message unchanged.
 */
package pjob.net.my.user.dao;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.model.UserBean;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class LoginDao {
    /**
     * A null user in success means Gson rejected the body, because a syntax error is reported
     * through success(null) rather than through failed.
     */
    public static void login(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // Gson reads data.toString(), so the response object's string form must be the
                    // JSON text. Parsing finishes before anything is posted, so the handler only
                    // receives the built UserBean.
                    final UserBean user = gson.fromJson(data.toString(), UserBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(user);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    // A malformed body ends in success with null, never in failed.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            // This failure path is the same in every method here: the message is posted to
            // HttpNet.handler unchanged.
            @Override
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

    /**
     * Forwards the raw response object with no parsing, so the caller reads the result itself.
     */
    public static void changePsw(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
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
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

    /**
     * Same pass-through shape as changePsw: the raw response goes to success and the failure
     * message goes to failed.
     */
    public static void logout(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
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
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

    /**
     * Pass-through like changePsw; the response object reaches the caller untouched.
     */
    public static void findPsw(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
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
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

    /**
     * Unlike login, the parse runs inside a Runnable already posted to HttpNet.handler, and the
     * UserBean is then posted a second time. The caller's success therefore runs one handler turn
     * later.
     */
    public static void register(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        try {
                            // Any exception thrown while parsing is caught here, not only a Gson
                            // syntax error.
                            final UserBean user = gson.fromJson(data.toString(), UserBean.class);
                            HttpNet.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.success(user);
                                }
                            });
                        } catch (Exception e) {
                            // On a parse failure only this toast appears; neither success nor
                            // failed reaches the caller.
                            ToastDialog.showToast(UIUtils.getContext(), "系统繁忙，请稍候再试!");
                        }
                    }
                });

            }

            @Override
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

    /**
     * Same flow as login: the body is parsed before posting, and a JsonSyntaxException becomes
     * success(null).
     */
    public static void thirdLogin(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    final UserBean user = gson.fromJson(data.toString(), UserBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(user);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }


    /**
     * The plainest relay here: there is no try block and no parsing, and both the response and the
     * failure message are posted through as received.
     */
    public static void qqAutho(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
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
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

    /**
     * Same two-step post as register: parse inside the first posted Runnable, post again with the
     * UserBean, and show a toast on any exception.
     */
    public static void Bind(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {

        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        try {
                            final UserBean user = gson.fromJson(data.toString(), UserBean.class);
                            HttpNet.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.success(user);
                                }
                            });
                        } catch (Exception e) {
                            // As in register, a failed parse produces this toast and no callback
                            // at all.
                            ToastDialog.showToast(UIUtils.getContext(), "系统繁忙，请稍候再试!");
                        }
                    }
                });

            }

            @Override
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

    /**
     * Unlike login and thirdLogin, the response is forwarded raw and not turned into a UserBean,
     * so success gets whatever object HttpNet produced.
     */
    public static void wxLogin(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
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
                } catch (JsonSyntaxException e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

}
