package server;

/**
 * Person messages and pay: message/ (interview invitations and their unread marks), my/setting/ (privacy,
 * feedback, push settings, about pages), update/ (the version check) and my/pay/ (value-added packages,
 * orders). Filled by the messages part.
 */
final class MessageRoutes {

    static void register(Routes routes) {
    }
}
