/*
 * Wraps the company-side server calls in static methods that send a request through HttpNet and
 * relay the reply to the caller's BaseCallBack. Most methods turn the response text into a typed
 * model with Gson. Others pass the raw response object on untouched, one uploads files, and one
 * parses a generic Response that wraps a list. Every reply and every transport failure is
 * re-posted through HttpNet.handler, so caller code runs where that handler runs it rather than on
 * the thread that delivered the reply. The methods keep no state of their own and need no
 * particular call order.
 */
package pjob.net.company.dao;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pjob.net.company.my.model.CompanyBenefitsModel;
import pjob.net.company.my.model.CompanyHeadModel;
import pjob.net.company.my.model.CompanyInfoModel;
import pjob.net.company.my.model.CompanyLinkMenModel;
import pjob.net.company.my.model.CompanyLoginModel;
import pjob.net.company.my.model.ContractHistoryModel;
import pjob.net.company.my.model.ContractModel;
import pjob.net.company.my.model.DepartmentModel;
import pjob.net.company.my.model.PositionCountModel;
import pjob.net.company.my.model.ResumeCountModel;
import pjob.net.company.my.model.SmsTempleteModel;
import pjob.net.company.position.model.PositionInfoModel;
import pjob.net.company.position.model.PositionListModel;
import pjob.net.company.resume.model.BeizhuModel;
import pjob.net.company.resume.model.CompanyEmailTemplete;
import pjob.net.company.resume.model.CompanyMsgInfoModel;
import pjob.net.company.resume.model.EmailModel;
import pjob.net.company.resume.model.ResumeMarkModel;
import pjob.net.company.resume.model.ResumePositionModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.my.resume.model.CompanyResumeBean;
import pjob.net.my.resume.model.SignResumeListBean;

/**
 * Holds only static methods and no fields. Each call builds its own Gson and its own anonymous
 * callbacks, and nothing is cached between requests, so two calls in flight cannot affect each
 * other here.
 */
public class CompanyInfoDao {

    /**
     * 	公司基本信息
     */
    public static void companyInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // The method code, url and params go to HttpNet unchanged. This class adds nothing to the
        // request and only shapes the reply, so the caller must supply the full endpoint and every
        // form field; the meaning of the int method code belongs to HttpNet.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            // Runs with the raw reply from HttpNet. Its toString() text is what Gson reads, so the
            // reply must render as a JSON object whose keys match CompanyInfoModel's fields.
            @Override
            public void success(Object param) {

                try {
                    // A default Gson with no custom adapters. Model field names must therefore
                    // match the JSON keys exactly: a key the model lacks is ignored, and a missing
                    // key leaves the field at its Java default.
                    Gson gson= new Gson();
                    // Declared final so the Runnable below can capture it. The parse completes
                    // here, before posting, so the handler thread receives a finished model and
                    // does no JSON work.
                    final CompanyInfoModel model=gson.fromJson(param.toString(), CompanyInfoModel.class);
                    // Posting rather than calling callBack directly moves the caller's code onto
                    // the thread behind HttpNet.handler. Every success and failure path in this
                    // class makes the same hop.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            // Transport failures skip parsing entirely. The caller receives whatever object
            // HttpNet supplied, through the same handler.
            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 保存 公司基本信息
     */
    public static void saveCompanyInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Follows the same request path as companyInfo, but the reply is not parsed. The caller
        // gets the raw response object and must interpret the save result itself.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                // A failed save reaches failed with HttpNet's object. Nothing here retries the
                // request or records it.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	公司福利信息
     */
    public static void getFuliInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches the company's benefits data. On success the caller receives a
        // CompanyBenefitsModel built from the reply text.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Gson maps JSON keys onto CompanyBenefitsModel fields by name. For example,
                    // if the reply lacks a key, an int field stays 0 and a String field stays
                    // null, and no exception is raised.
                    final CompanyBenefitsModel model=gson.fromJson(param.toString(), CompanyBenefitsModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                // Benefits requests that fail in transport pass HttpNet's object through
                // unchanged.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	公司登录
     */
    public static void companyLogin(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Sends the login request. The credential fields in params go out exactly as given, and
        // the reply is parsed into CompanyLoginModel before it reaches the caller.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Whatever login data the server returns lives only in this model. This class
                    // stores none of it, so the caller must keep anything that later requests will
                    // need.
                    final CompanyLoginModel model=gson.fromJson(param.toString(), CompanyLoginModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                // A failed login request is reported through failed with HttpNet's object, which
                // is not parsed. Callers cannot expect a CompanyLoginModel on this path.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	公司注册
     */
    public static void companyRegister(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // The registration reply is read with CompanyInfoModel, the same model companyInfo uses,
        // so a registration result has the same shape as a company-info reply.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // A reply that is an empty string or the JSON literal null makes Gson return
                    // null without throwing. That null model is then what success receives.
                    final CompanyInfoModel model=gson.fromJson(param.toString(), CompanyInfoModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                // Registration failures in transport go to failed unparsed.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	开通套餐
     */
    public static void contractNow(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Opens a package. The server's answer is delivered to the caller as a ContractModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // If param.toString() is not JSON at all, Gson throws here and the post below
                    // is never reached. The success Runnable right after this line therefore only
                    // carries the result of a completed parse, which may still be null.
                    final ContractModel model=gson.fromJson(param.toString(), ContractModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                // Package requests that fail in transport reach failed with HttpNet's object.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	开通历史
     */
    public static void contractHistory(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches the history of opened packages. The whole reply becomes one
        // ContractHistoryModel, so any list inside it has whatever shape that model declares.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Parsing happens on the thread that delivered the reply, before the hop to
                    // the handler. This keeps the JSON work off the handler's thread, which
                    // matters most for long history lists.
                    final ContractHistoryModel model=gson.fromJson(param.toString(), ContractHistoryModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                // History failures pass straight through to failed.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	找回密码
     */
    public static void findPw(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Sends a password recovery request. The raw reply object is forwarded unchanged with no
        // parsing step, so the caller decides what counts as success.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {
                // param is captured by the Runnable without a final modifier. This compiles
                // because the parameter is never reassigned, which makes it effectively final.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(param);
                    }
                });

            }

            @Override
            public void failed(final Object param) {
                // Recovery failures reach failed with HttpNet's object.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	修改账号
     */
    public static void changeAccount(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Sends an account change request. Success and failure objects both pass straight through
        // to the caller via HttpNet.handler.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {
                // Nothing is read from the reply here. A rejection the server returns as a normal
                // response therefore still arrives in success, and the caller must inspect it.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(param);
                    }
                });

            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	修改密码
     */
    public static void changePsw(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Changes the password and forwards the raw reply. The old and new values travel only in
        // params, which this method neither reads nor checks.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {
                // As in changeAccount, success only means a response arrived, not that the server
                // accepted the change.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(param);
                    }
                });

            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	修改邮箱
     */
    public static void changeEmail(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Changes the email address with the same pass-through handling as changePsw. The address
        // in params is not examined here.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {
                // The raw reply object is forwarded as-is, so its type is whatever HttpNet
                // delivers.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(param);
                    }
                });

            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	公司顾问
     */
    public static void companyGuwen(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches the company's adviser contact data, parsed into CompanyLinkMenModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Keys absent from the reply leave CompanyLinkMenModel fields at their
                    // defaults, so a partial contact record still yields a model rather than an
                    // error.
                    final CompanyLinkMenModel model=gson.fromJson(param.toString(), CompanyLinkMenModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 上传公司头像接口
     * @param url url
     * @param params 参数
     * @param files 文件信息
     * @param tag 标志
     * @param callBack 回调
     */
    public static void uploadHeadFile(String url, HashMap<String, Object> params, Map<String, File> files, String tag ,final BaseCallBack callBack) {
        // Sends a multipart upload. params may hold any Object values, files maps keys to File
        // objects, and tag is passed to HttpNet with them; this method reads none of them. It uses
        // a separate HttpNet entry point and takes no int method code.
        HttpNet.doHttpRequestWithFileWithTag(url, params, files,tag,new BaseCallBack() {
            @Override
            public void success(Object param) {
                // Only JsonSyntaxException is caught around this parse. Other exceptions raised
                // while parsing are not handled in this method.
                try {
                    Gson gson= new Gson();
                    // headBean is final so the Runnable can capture it. It stays null when the
                    // reply is empty.
                    final CompanyHeadModel headBean =gson.fromJson(param.toString(), CompanyHeadModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(headBean);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    // A reply that Gson cannot read as JSON reaches the caller as success(null),
                    // with the exception neither printed nor passed on. Callers must null-check
                    // the argument before using it as a CompanyHeadModel.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(null);
                        }
                    });
                }

            }
            @Override
            public void failed(final  Object param) {
                // Upload failures go to failed with HttpNet's object, on the same handler as
                // successes.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 获取企业的职位总数
     */
    public static void positionCount(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches the total number of positions, returned as a PositionCountModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // A JSON number such as 12 fills an int field directly. Gson also accepts the
                    // quoted form "12" for an int field, but a value such as "abc" makes it throw.
                    final PositionCountModel model=gson.fromJson(param.toString(), PositionCountModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	获取企业的简历总数
     */
    public static void ResumeCount(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches resume totals, parsed into ResumeCountModel. The capital R is part of the method
        // name, so callers write CompanyInfoDao.ResumeCount.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Built the same way as positionCount, so the count fields follow the same
                    // number rules.
                    final ResumeCountModel model=gson.fromJson(param.toString(), ResumeCountModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	获取企业的所有部门
     */
    public static void getDepartment(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches all of the company's departments, delivered as one DepartmentModel rather than a
        // bare list.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Any department list inside the reply is filled in by Gson according to the
                    // element type DepartmentModel declares.
                    final DepartmentModel model=gson.fromJson(param.toString(), DepartmentModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	保存职位
     */
    public static void savePosition(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Saves a position and forwards the raw reply. Any id or status the server returns must be
        // read by the caller.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    // No model is built here, so the caller receives exactly the object HttpNet
                    // produced.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	查询职位详情
     */
    public static void positionInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches one position's details as a PositionInfoModel. Which position is returned
        // depends only on what the caller put in params.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Nested objects in the reply are filled only if PositionInfoModel declares
                    // matching fields; anything else is dropped silently.
                    final PositionInfoModel model=gson.fromJson(param.toString(), PositionInfoModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	获取企业的所有职位
     */
    public static void positionList(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches all positions as a PositionListModel. Page or filter values must be supplied in
        // params on every call, because nothing is remembered between calls.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // The whole reply, including any list it contains, is held in this single
                    // model instance.
                    final PositionListModel model=gson.fromJson(param.toString(), PositionListModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	获取简历信息
     */
    public static void getResumeInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches resume details as a CompanyResumeBean, a type taken from the personal resume
        // model package.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // The reply must match CompanyResumeBean's field names, because Gson matches
                    // keys to fields by name.
                    final CompanyResumeBean model=gson.fromJson(param.toString(), CompanyResumeBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 获取简历标记
     */
    public static void getResumeMark(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches the marks set on a resume, parsed into ResumeMarkModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Parsed before the handler hop, like the other model readers.
                    final ResumeMarkModel model=gson.fromJson(param.toString(), ResumeMarkModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	获取简历应聘职位
     */
    public static void getResumePosition(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches the positions a resume applied for, delivered as a ResumePositionModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    final ResumePositionModel model=gson.fromJson(param.toString(), ResumePositionModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	获取企业的所有备注
     */
    public static void getBeizhu(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches all of the company's notes, parsed into BeizhuModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // An empty reply body yields a null BeizhuModel, not an exception.
                    final BeizhuModel model=gson.fromJson(param.toString(), BeizhuModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 获取企业的所有短信模板
     */
    public static void getSmsTemplete(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches all of the company's SMS templates, parsed into SmsTempleteModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    final SmsTempleteModel model=gson.fromJson(param.toString(), SmsTempleteModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 获取企业的所有邮件模板
     */
    public static void getEmailTemplete(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches all of the company's email templates. Unlike the other readers here, the target
        // class CompanyEmailTemplete has no Model suffix.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    final CompanyEmailTemplete model=gson.fromJson(param.toString(), CompanyEmailTemplete.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 发送短信
     */
    public static void sendSms(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Sends an SMS and forwards the raw reply. Whether the message went out must be read from
        // that reply by the caller.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 发送面试邀请
     */
    public static void sendInvitation(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Sends an interview invitation. The invitation details come only from params, and the raw
        // reply goes back unchanged.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 发送邮件
     */
    public static void sendEmail(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Sends an email. Unlike sendSms, the reply is parsed before it reaches the caller, so
        // success receives a SmsTempleteModel rather than the raw response.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {

                    Gson gson= new Gson();
                    // The reply text must therefore be JSON that Gson can read into
                    // SmsTempleteModel, or parsing stops here.
                    final SmsTempleteModel model=gson.fromJson(param.toString(), SmsTempleteModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 保存标记
     */
    public static void saveBiaoJi(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Saves a mark on a resume and forwards the raw reply.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 保存备注
     */
    public static void saveBeiZhu(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Saves a note and forwards the raw reply. The note text travels in params.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	公司信箱信息
     */
    public static void getCompanyMsg(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches the company's mailbox information as a CompanyMsgInfoModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    // Gson fills only the fields CompanyMsgInfoModel declares, so extra keys in
                    // the mailbox reply are ignored.
                    final CompanyMsgInfoModel model=gson.fromJson(param.toString(), CompanyMsgInfoModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	公司查看电话
     */
    public static void seePhone(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Requests to view a phone number and forwards the raw reply. Any number the server
        // returns must be extracted by the caller.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 公司分享简历记录
     */
    public static void shareLog(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Records that the company shared a resume. The reply is forwarded without parsing.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object param) {

                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(param);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	查找分享的简历信箱
     */
    public static void getEmail(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Looks up the mailboxes used for shared resumes, parsed into EmailModel.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {

                try {
                    Gson gson= new Gson();
                    final EmailModel model=gson.fromJson(param.toString(), EmailModel.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(model);
                        }
                    });
                }catch(Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
    /**
     * 	获取未处理的简历投递
     */
    public static void getUnqualifiedSignResumeDatas(int method, String url, HashMap<String, String> params, final BaseCallBack callBack){
        // Fetches unprocessed resume submissions, read as a generic Response wrapping a list.
        // Unlike the other readers, this method routes parse problems to failed instead of
        // success.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {
                try {
                Gson gson = new Gson();
                // An anonymous TypeToken subclass preserves the full generic type
                // Response<List<SignResumeListBean>>, which a plain class literal would lose to
                // erasure. Without it, Gson would fill the list with generic maps instead of
                // SignResumeListBean objects.
                Type jsonType = new TypeToken<Response<List<SignResumeListBean>>>() {
                }.getType();
                // Gson returns null for an empty body. A reply of "" therefore produces a null
                // response here rather than an exception.
                final Response<List<SignResumeListBean>> response = gson.fromJson(param.toString(), jsonType);

                // The RuntimeException carries no message. Its only job is to jump to the catch
                // below, so a null response is reported through failed rather than success.
                if (response == null){
                    throw new RuntimeException();
                }

                    // Reached only with a non-null response, so the caller can read the Response
                    // and its list without first checking the wrapper for null.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });
                }catch(Exception e) {
                    // Both the null case and any parse error end up here, and failed receives the
                    // Exception object itself. failed must therefore handle either an Exception or
                    // HttpNet's own failure object.
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                // Transport failures also reach failed unparsed, so both kinds of failure share
                // one callback.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
}
