/*
 * Hands out fragment instances for several tabbed screens, each group selected by a small integer
 * position. Every create method first looks in its own static map and returns the stored instance;
 * otherwise it builds one through a switch and stores it. Repeated calls with the same position
 * therefore return the same object for as long as the class stays loaded. Position constants in
 * different groups reuse the values 0 to 3, so each constant only means something when passed to
 * the method of its own group.
 */
package pjob.net.home.fragment;

import java.util.HashMap;
import java.util.Map;

import pjob.net.base.BaseFragment;
import pjob.net.bbs.view.BBSFragment;
import pjob.net.company.my.view.ContractHistoryFragment;
import pjob.net.company.my.view.ContractNowFragment;
import pjob.net.company.resume.view.NewResumeFragment2;
import pjob.net.company.resume.view.OldResumeFragment2;
import pjob.net.message.fragment.AnAuditionRequestFragment;
import pjob.net.message.fragment.MessageFragment;
import pjob.net.message.fragment.PrivateLetterFragment;
import pjob.net.message.fragment.ReadMyFragment;
import pjob.net.my.pay.view.BuyRecordFragment;
import pjob.net.my.pay.view.PopulResumeFragment;
import pjob.net.my.resume.MyResumeCenterPageFragment;
import pjob.net.my.setting.view.ContactedUsContentsFragment;
import pjob.net.my.setting.view.ContactedUsMenuFragment;

// 简单工厂
public class FragmentFactory {

    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_MSG = 1;
    public static final int FRAGMENT_BBS = 2;
    public static final int FRAGMENT_MY = 3;

    /**
     * Cache for createFragment, holding the four main-tab fragments keyed by FRAGMENT_HOME to
     * FRAGMENT_MY.
     */
    private static Map<Integer, BaseFragment> bbsFragmentsMap = new HashMap<Integer, BaseFragment>();
    /**
     * Each of createMsgFragment, createContactedUsFragment, createPayFragment and
     * createConstraInformationFragment has its own map, so equal positions in different groups do
     * not collide.
     */
    private static Map<Integer, BaseFragment> msgfragmentsMap = new HashMap<Integer, BaseFragment>();
    private static Map<Integer, BaseFragment> contactedusfragmentsMap = new HashMap<Integer, BaseFragment>();
    private static Map<Integer, BaseFragment> bbsfragmentsMap = new HashMap<Integer, BaseFragment>();
    private static Map<Integer, BaseFragment> payfragmentsMap = new HashMap<Integer, BaseFragment>();
    private static Map<Integer, BaseFragment> contractfragmentsMap = new HashMap<Integer, BaseFragment>();
    private static Map<Integer, BaseFragment> reportfragmentsMap = new HashMap<Integer, BaseFragment>();
    /**
     * Cache for creatSearchFragment.
     */
    private static Map<Integer, BaseFragment> compenysearcheresume = new HashMap<Integer,BaseFragment>();

    /**
     * Returns HomePageFragment, MessageFragment, BBSFragment or MyResumeCenterPageFragment for
     * positions 0 to 3; for example, createFragment(FRAGMENT_BBS) builds a BBSFragment on the
     * first call and returns that same object afterwards.
     */
    public static BaseFragment createFragment(int position) {
        BaseFragment fragment = null;
        // containsKey, not a null check, decides the cache hit, so a stored null also counts as a
        // hit.
        if (bbsFragmentsMap.containsKey(position)) {
            fragment = bbsFragmentsMap.get(position);
        } else {
            switch (position) {
                case FRAGMENT_HOME:
                    fragment = new HomePageFragment();
                    break;
                case FRAGMENT_MSG:
                    fragment = new MessageFragment();
                    break;
                case FRAGMENT_BBS:
                    fragment = new BBSFragment();
                    break;
                case FRAGMENT_MY:
                    fragment = new MyResumeCenterPageFragment();
                    break;
            }
            // An unlisted position leaves fragment null, and that null is stored and then returned
            // on this call and on every later call with that position.
            bbsFragmentsMap.put(position, fragment);
        }
        return fragment;
    }
    /**
     * Position 0 gives NewResumeFragment2 and 1 gives OldResumeFragment2, cached the same way as
     * in createFragment; other positions cache and return null.
     */
    public static BaseFragment creatSearchFragment(int position){
        BaseFragment fragment = null;
        if (compenysearcheresume.containsKey(position)){
            fragment = compenysearcheresume.get(position);
        } else {
            switch (position){
                case 0:
                    fragment = new NewResumeFragment2();
                    break;
                case 1:
                    fragment = new OldResumeFragment2();
                    break;
            }
            compenysearcheresume.put(position,fragment);
        }
        return fragment;
    }


    /**
     * Positions for createMsgFragment. They share values with the main-tab constants above, so
     * FRAGMENT_READMY and FRAGMENT_HOME are both 0.
     */
    public static final int FRAGMENT_READMY = 0;
    public static final int FRAGMENT_POSTREQUEST = 1;
    public static final int FRAGMENT_PRIVATELETTER = 2;

    /**
     * 创建消息模块碎片的方法
     *
     * @param position 创建的碎片位置
     */
    public static BaseFragment createMsgFragment(int position) {
        // 生成BaseFragment的基类对象
        BaseFragment fragment = null;
        // 首先判断删map合集中，有没有相应位置的fragment对象
        if (msgfragmentsMap.containsKey(position)) {
            // 从合集中获取相应位置的fragment对象
            fragment = msgfragmentsMap.get(position);
        } else { // 此代码表示相应位置的fragment对象没有实例化
            // 根据不同的位置创建不同的fragment
            switch (position) {
                case FRAGMENT_READMY:
                    fragment = new ReadMyFragment();
                    break;
                case FRAGMENT_POSTREQUEST:
                    fragment = new AnAuditionRequestFragment();
                    break;
                case FRAGMENT_PRIVATELETTER:
                    fragment = new PrivateLetterFragment();
                    break;
            }
            // 将创建的fragment对象放置到map合集中
            msgfragmentsMap.put(position, fragment);
        }
        // 返回创建的fragment对象
        return fragment;
    }

    /**
     * Position 0 gives ContactedUsMenuFragment and 1 gives ContactedUsContentsFragment; these
     * positions have no named constants.
     */
    public static BaseFragment createContactedUsFragment(int position) {
        // 生成BaseFragment的基类对象
        BaseFragment fragment = null;
        // 首先判断删map合集中，有没有相应位置的fragment对象
        if (contactedusfragmentsMap.containsKey(position)) {
            // 从合集中获取相应位置的fragment对象
            fragment = contactedusfragmentsMap.get(position);
        } else { // 此代码表示相应位置的fragment对象没有实例化
            // 根据不同的位置创建不同的fragment
            switch (position) {
                case 0:
                    fragment = new ContactedUsMenuFragment();
                    break;
                case 1:
                    fragment = new ContactedUsContentsFragment();
                    break;
            }
            // 将创建的fragment对象放置到map合集中
            contactedusfragmentsMap.put(position, fragment);
        }
        // 返回创建的fragment对象
        return fragment;
    }

    /**
     * Positions for createPayFragment: FRAGMENT_POPUL builds PopulResumeFragment and
     * FRAGMENT_BUYRECORD builds BuyRecordFragment.
     */
    public static final int FRAGMENT_POPUL = 0;
    public static final int FRAGMENT_BUYRECORD = 1;

    public static BaseFragment createPayFragment(int position) {
        // 生成BaseFragment的基类对象
        BaseFragment fragment = null;
        // 首先判断删map合集中，有没有相应位置的fragment对象
        if (payfragmentsMap.containsKey(position)) {
            // 从合集中获取相应位置的fragment对象
            fragment = payfragmentsMap.get(position);
        } else { // 此代码表示相应位置的fragment对象没有实例化
            // 根据不同的位置创建不同的fragment
            switch (position) {
                case FRAGMENT_POPUL:
                    fragment = new PopulResumeFragment();
                    break;
                case FRAGMENT_BUYRECORD:
                    fragment = new BuyRecordFragment();
                    break;
            }
            // 将创建的fragment对象放置到map合集中
            payfragmentsMap.put(position, fragment);
        }
        // 返回创建的fragment对象
        return fragment;
    }

    /**
     * Positions for createConstraInformationFragment, mapping 0 to ContractNowFragment and 1 to
     * ContractHistoryFragment.
     */
    public static final int FRAGMENT_NOW_CONTRACT = 0;
    public static final int FRAGMENT_HISTORY_CONTRACT  = 1;
    public static BaseFragment createConstraInformationFragment(int position){
        // 生成BaseFragment的基类对象
        BaseFragment fragment = null;
        // 首先判断删map合集中，有没有相应位置的fragment对象
        if (contractfragmentsMap.containsKey(position)) {
            // 从合集中获取相应位置的fragment对象
            fragment = contractfragmentsMap.get(position);
        } else { // 此代码表示相应位置的fragment对象没有实例化
            // 根据不同的位置创建不同的fragment
            switch (position) {
                case FRAGMENT_NOW_CONTRACT:
                    fragment = new ContractNowFragment();
                    break;
                case FRAGMENT_HISTORY_CONTRACT:
                    fragment = new ContractHistoryFragment();
                    break;
            }
            // 将创建的fragment对象放置到map合集中
            contractfragmentsMap.put(position, fragment);
        }
        // 返回创建的fragment对象
        return fragment;
    }


    public static final int FRAGMENT_POSITION_STATISTICAL = 0;
    public static final int FRAGMENT_RESUME_STATISTICAL = 1;
}
